package unnamed;

/** A player event sent to one listener; f sends a playback error. */
public interface nw {
    void c(Object listener);

    void f(Object listener, hq error);
}

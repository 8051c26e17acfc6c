package unnamed;

/** A player event sent to one listener; f sends a playback error. */
public interface ListenerEvent {
    void c(Object listener);

    void f(Object listener, PlaybackFailure error);
}

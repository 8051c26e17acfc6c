package unnamed;

/** An event to hand to each listener of a set (the listener's type depends on the event). */
public interface CaptionConsumer {
    void dispatch(Object listener);
}

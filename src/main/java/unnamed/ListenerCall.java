package unnamed;

/** One event, sent to each listener of a set in turn. */
public interface ListenerCall {
    void invoke(Object listener);
}

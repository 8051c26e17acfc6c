package unnamed;

/** A value with the backpressure strategy of the stream that carries it. */
public interface Holder {
    Object getValue();

    TaskStateType getBackpressure();
}

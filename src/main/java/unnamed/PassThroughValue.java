package unnamed;

/** A value passed through unchanged by the dispatcher's identity mode. */
public final class PassThroughValue {
    public final Object value;

    public PassThroughValue(Object value) {
        this.value = value;
    }
}

package unnamed;

public final class ValueHolder implements Holder {
    public final Object value;

    public TaskStateType backpressure;

    public ValueHolder(Object obj, BuilderSource source) {
        this.value = obj;
        // backpressure is taken from source once, at construction, and can be reassigned later;
        // value never changes.
        this.backpressure = source.backpressure;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final TaskStateType getBackpressure() {
        return this.backpressure;
    }
}

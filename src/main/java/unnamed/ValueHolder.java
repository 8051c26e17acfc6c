package unnamed;

public final class ValueHolder implements Holder {
    public Object value;

    public TaskStateType backpressure;

    public ValueHolder(Object obj, BuilderSource source) {
        this.value = obj;
        // backpressure is taken from source once, at construction, and can be reassigned later;
        // value never changes.
        this.backpressure = source.backpressure;
    }

    public ValueHolder(Object obj) {
        this.value = obj;
    }

    /** The value; a ValueSource held here is asked once, on first use, and its answer kept. */
    public final synchronized Object get() {
        if (this.value instanceof ValueSource) {
            this.value = ((ValueSource) this.value).get();
        }
        return this.value;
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

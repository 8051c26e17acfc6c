package unnamed;

/** A value passed through unchanged by the dispatcher's identity mode. */
public final class dr0 {
    public final Object value;

    public dr0(Object value) {
        this.value = value;
    }
}

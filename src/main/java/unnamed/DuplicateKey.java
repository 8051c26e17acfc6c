package unnamed;

/** A key given twice while building an immutable map, with both values. */
public final class DuplicateKey {
    public final Object key;
    public final Object value1;
    public final Object value2;

    public DuplicateKey(Object key, Object value1, Object value2) {
        this.key = key;
        this.value1 = value1;
        this.value2 = value2;
    }

    public IllegalArgumentException exception() {
        return new IllegalArgumentException("Multiple entries with same key: " + this.key + "=" + this.value1 + " and " + this.key + "=" + this.value2);
    }
}

package unnamed;

/**
 * Every other slot of an alternating key and value array, from offset: 0 gives the keys, 1 the
 * values.
 */
public final class ImmutableValues extends ImmutableList {
    public final transient Object[] keysAndValues;
    public final transient int offset;
    public final transient int size;

    public ImmutableValues(Object[] keysAndValues, int offset, int size) {
        this.keysAndValues = keysAndValues;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public Object get(int index) {
        Config.checkElementIndex(index, this.size);
        return this.keysAndValues[index * 2 + this.offset];
    }

    @Override
    public int size() {
        return this.size;
    }
}

/*
 * An immutable list over the first length slots of a backing array, starting at offset zero and
 * never a partial view. Reads check the index against length, and get rejects null slots.
 */
package unnamed;

import j$.util.Objects;

public final class ImmutableObjectArrayList extends BaseImmutableList {
    public static final ImmutableObjectArrayList EMPTY;
    public final transient Object[] elements;
    public final transient int length;

    static {
        EMPTY = new ImmutableObjectArrayList(0, new Object[0]);
    }

    /**
     * The array is stored as given, not copied, so the caller must not change it afterwards.
     * length may be smaller than elements.length.
     */
    public ImmutableObjectArrayList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] target) {
        Object[] source = this.elements;
        int count = this.length;
        System.arraycopy(source, 0, target, offset, count);
        return offset + count;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalLength() {
        return this.length;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object get(int index) {
        Config.checkElementIndex(index, this.length);
        Object element = this.elements[index];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}

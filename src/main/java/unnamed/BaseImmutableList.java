package unnamed;

/**
 * Immutable list that may share an array: internalArray gives it (null when there is none), and
 * its elements lie in [internalOffset, internalLength).
 */
public abstract class BaseImmutableList extends ImmutableList {

    /** Copies the elements into target from offset; returns the offset after the last one. */
    public int copyIntoArray(int offset, Object[] target) {
        for (int i = 0; i < size(); i++) {
            target[offset++] = get(i);
        }
        return offset;
    }

    public Object[] internalArray() {
        return null;
    }

    public int internalOffset() {
        throw new UnsupportedOperationException();
    }

    public int internalLength() {
        throw new UnsupportedOperationException();
    }
}

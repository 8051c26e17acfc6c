package unnamed;

/** The reverse of the order it wraps: the wrapped comparator sees the arguments swapped. */
public final class WrappedComparator extends SortableComparator {
    public final SortableComparator wrapped;

    public WrappedComparator(SortableComparator wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public int compare(Object left, Object right) {
        return this.wrapped.compare(right, left);
    }
}

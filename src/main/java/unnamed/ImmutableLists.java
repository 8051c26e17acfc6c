package unnamed;

/** Factories for the array-backed immutable list. */
public final class ImmutableLists {
    private ImmutableLists() {}

    public static ArrayBuilder builder() {
        return new ArrayBuilder(4);
    }

    /** Wraps the first size slots of elements, without copying; an empty list is the shared one. */
    public static ImmutableObjectArrayList asList(int size, Object[] elements) {
        return size == 0 ? ImmutableObjectArrayList.EMPTY : new ImmutableObjectArrayList(size, elements);
    }
}

/*
 * Appends objects into the inherited contents array; build sets the inherited built flag and wraps
 * the first size entries as an immutable list.
 */
package unnamed;

public final class ArrayBuilder extends CollectionUtils {

    public ArrayBuilder(int capacity) {
        super(capacity);
    }

    @Override
    public final CollectionUtils add(Object obj) {
        append(obj);
        return this;
    }

    public final ImmutableObjectArrayList build() {
        this.built = true;
        Object[] objArr = this.contents;
        return ImmutableLists.asList(this.size, objArr);
    }
}

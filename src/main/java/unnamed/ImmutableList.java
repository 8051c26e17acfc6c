package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Read-only, indexed list. AbstractList already refuses add, set and remove; the iterators come
 * from ListItemIterator, which refuses them too.
 */
public abstract class ImmutableList extends AbstractList implements RandomAccess {
    // Built over an ImmutableValues rather than ImmutableObjectArrayList.EMPTY: when that subclass
    // is loaded first, its EMPTY is still null while this initializer runs.
    public static final ListItemIterator EMPTY_ITERATOR = new ListItemIterator(new ImmutableValues(new Object[0], 0, 0), 0);

    /** One element; a null one is refused at once rather than on the first get. */
    public static ImmutableList of(Object element) {
        element.getClass();
        return new ImmutableObjectArrayList(1, new Object[]{element});
    }

    /** True when this list is a view onto storage larger than itself. */
    public abstract boolean isPartialView();

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ListItemIterator(this, index);
    }
}

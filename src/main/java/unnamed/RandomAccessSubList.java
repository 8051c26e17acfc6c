/*
 * A ListWrapper that also carries the RandomAccess marker, passing the root, key, backing list and
 * parent straight to the superclass.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessSubList extends ListWrapper implements RandomAccess
{
    public RandomAccessSubList(final ListMultimapImpl root, final Object key, final List delegate, final ListWrapper parent) {
        super(root, key, delegate, parent);
    }
}

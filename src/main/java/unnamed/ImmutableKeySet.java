/*
 * A Set view of a map's keys. Iteration walks the key list, while size and membership come from
 * the map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/** The keys of a RegularImmutableMap; lookups go through the map's table. */
public final class ImmutableKeySet extends AbstractSet {
    public final RegularImmutableMap map;
    public final ImmutableValues keys;

    public ImmutableKeySet(RegularImmutableMap map, ImmutableValues keys) {
        this.map = map;
        this.keys = keys;
    }

    @Override
    public Iterator iterator() {
        return this.keys.iterator();
    }

    @Override
    public boolean contains(Object o) {
        // A key is reported present only when the map returns a non-null value for it.
        return this.map.get(o) != null;
    }

    @Override
    public int size() {
        return this.map.size;
    }
}

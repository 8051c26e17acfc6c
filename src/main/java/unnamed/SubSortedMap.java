/*
 * Sorted view over one sorted map that belongs to a ListMultimapImpl. Key queries go to the
 * delegate, and headMap, subMap and tailMap wrap the delegate's range views in new instances tied
 * to the same owner. The key set is built lazily per view and cached.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SubSortedMap extends WrappedMap implements SortedMap {

    /**
     * Stays null until keySet is first called, after which getKeySet returns this same instance.
     */
    public SortedSet keySetCache;

    public final ListMultimapImpl owner;

    public SubSortedMap(ListMultimapImpl listMultimapImpl, SortedMap sortedMap) {
        super(listMultimapImpl, sortedMap);
        this.owner = listMultimapImpl;
    }

    /**
     * Subclasses can override this to supply a different key set; getKeySet calls it only while no
     * key set is cached.
     */
    public SortedSet createKeySet() {
        return new SortedKeySet(this.owner, getSortedMap());
    }

    public SortedSet getKeySet() {
        SortedSet sortedSet = this.keySetCache;
        if (sortedSet == null) {
            sortedSet = createKeySet();
            this.keySetCache = sortedSet;
        }
        return sortedSet;
    }

    @Override
    public final Comparator comparator() {
        return getSortedMap().comparator();
    }

    /**
     * Assumes the inherited delegate is the SortedMap handed to the constructor.
     */
    public SortedMap getSortedMap() {
        return (SortedMap) this.delegate;
    }

    @Override
    public final Object firstKey() {
        return getSortedMap().firstKey();
    }

    /**
     * The result wraps the delegate's own range view, so under standard SortedMap rules changes
     * through either one show in the other.
     */
    @Override
    public SortedMap headMap(Object obj) {
        return new SubSortedMap(this.owner, getSortedMap().headMap(obj));
    }

    @Override
    public Set keySet() {
        return getKeySet();
    }

    @Override
    public final Object lastKey() {
        return getSortedMap().lastKey();
    }

    @Override
    public SortedMap subMap(Object obj, Object obj2) {
        return new SubSortedMap(this.owner, getSortedMap().subMap(obj, obj2));
    }

    @Override
    public SortedMap tailMap(Object obj) {
        return new SubSortedMap(this.owner, getSortedMap().tailMap(obj));
    }
}

/*
 * Presents the keys of a multimap's sorted map as a SortedSet, passing ordering, ends and ranges
 * on to that map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

/** The keys of a sorted multimap view, with its ranges. */
public final class SortedKeySet extends EntryView implements SortedSet {
    public SortedKeySet(ListMultimapImpl multimap, SortedMap map) {
        super(multimap, map);
    }

    private SortedMap sorted() {
        return (SortedMap) this.map;
    }

    @Override
    public Comparator comparator() {
        return sorted().comparator();
    }

    @Override
    public Object first() {
        // On an empty map firstKey and lastKey throw NoSuchElementException, as SortedMap
        // requires.
        return sorted().firstKey();
    }

    @Override
    public Object last() {
        return sorted().lastKey();
    }

    @Override
    public SortedSet headSet(Object to) {
        // Each range is a new key set over the map's own range view, tied to the same multimap, so
        // it follows the backing map.
        return new SortedKeySet(this.multimap, sorted().headMap(to));
    }

    @Override
    public SortedSet tailSet(Object from) {
        return new SortedKeySet(this.multimap, sorted().tailMap(from));
    }

    @Override
    public SortedSet subSet(Object from, Object to) {
        return new SortedKeySet(this.multimap, sorted().subMap(from, to));
    }
}

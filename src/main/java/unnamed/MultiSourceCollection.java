/*
 * A Collection view over the values of one map-like source chosen by kind: 0 flattens a
 * ListMultimapImpl's value collections, 1 uses a CompactMap and 2 a ValueMap. Size, iteration and
 * clear go straight to the source, so changes through the view change it. For kind 2, removals
 * first try AbstractCollection's iterator-based versions; if iterator removal is unsupported, they
 * fall back to removing matching keys from the map.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MultiSourceCollection extends AbstractCollection {

    public final Object source;

    public final int kind;

    public MultiSourceCollection(ValueMap source) {
        this.source = source;
        this.kind = 2;
    }

    /**
     * kind must match the type of source, because every method casts source by kind; 0 expects a
     * ListMultimapImpl and 1 a CompactMap.
     */
    public MultiSourceCollection(Serializable source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public boolean contains(Object other) {
        switch (kind) {
            case 0:
                // Scans each key's value collection in turn, so the cost grows with the total
                // number of values.
                for (Collection entry : (Collection<Collection>) ((ListMultimapImpl) source).asMap().values()) {
                    if (entry.contains(other)) {
                        return true;
                    }
                }
                return false;
            case 2:
                return ((ValueMap) source).containsValue(other);
            default:
                // Kind 1 falls back to AbstractCollection.contains, a linear scan over iterator().
                return super.contains(other);
        }
    }

    @Override
    public boolean remove(Object other) {
        switch (kind) {
            case 2:
                ValueMap map = (ValueMap) source;
                try {
                    return super.remove(other);
                } catch (UnsupportedOperationException e) {
                    // Only the first entry whose value matches is removed. For example, with {a=1,
                    // b=1}, remove(1) leaves one of the two entries.
                    for (Map.Entry mapEntry : (Set<Map.Entry>) map.entrySet()) {
                        if (Util.equal(other, mapEntry.getValue())) {
                            map.remove(mapEntry.getKey());
                            return true;
                        }
                    }
                    return false;
                }
            default:
                return super.remove(other);
        }
    }

    @Override
    public boolean removeAll(Collection other) {
        switch (kind) {
            case 2:
                ValueMap map = (ValueMap) source;
                try {
                    // getClass() throws NullPointerException for a null argument before anything
                    // is removed.
                    other.getClass();
                    return super.removeAll(other);
                } catch (UnsupportedOperationException e) {
                    // Keys are gathered first and removed afterwards through keySet, so entrySet
                    // is not changed while it is being iterated.
                    Set inSet = new HashSet<>();
                    for (Map.Entry mapEntry : (Set<Map.Entry>) map.entrySet()) {
                        if (other.contains(mapEntry.getValue())) {
                            inSet.add(mapEntry.getKey());
                        }
                    }
                    return map.keySet().removeAll(inSet);
                }
            default:
                return super.removeAll(other);
        }
    }

    @Override
    public boolean retainAll(Collection other) {
        switch (kind) {
            case 2:
                ValueMap map = (ValueMap) source;
                try {
                    other.getClass();
                    return super.retainAll(other);
                } catch (UnsupportedOperationException e) {
                    Set inSet = new HashSet<>();
                    for (Map.Entry mapEntry : (Set<Map.Entry>) map.entrySet()) {
                        if (other.contains(mapEntry.getValue())) {
                            inSet.add(mapEntry.getKey());
                        }
                    }
                    // Keeps only the keys whose value is in other. For example, {a=1, b=2} with
                    // retainAll([2]) keeps b and returns true.
                    return map.keySet().retainAll(inSet);
                }
            default:
                return super.retainAll(other);
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0:
                // Returns the stored totalSize instead of summing the value collections.
                return ((ListMultimapImpl) source).totalSize;
            case 1:
                return ((CompactMap) source).size();
            default:
                return ((ValueMap) source).backingMap.size();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new MultimapValuesIterator((ListMultimapImpl) source);
            case 1:
                Map map = ((CompactMap) source).delegateMap();
                // When the CompactMap exposes a delegate map, its values are iterated directly;
                // otherwise a CompactMapIterator with selector 2 walks the compact storage.
                return map != null ? map.values().iterator() : new CompactMapIterator((CompactMap) source, 2);
            default:
                return new EntryValuesIterator(((ValueMap) source).entrySet().iterator());
        }
    }

    @Override
    public boolean isEmpty() {
        switch (kind) {
            case 2:
                return ((ValueMap) source).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                ((ListMultimapImpl) source).clearAll();
                break;
            case 1:
                ((CompactMap) source).clear();
                break;
            default:
                ((ValueMap) source).clear();
                break;
        }
    }
}

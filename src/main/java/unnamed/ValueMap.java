/*
 * A map view whose reads, writes and removals go straight to backingMap. Each call to values()
 * returns a new MultiSourceCollection over this map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/** A map that writes through to backingMap; its values view is a MultiSourceCollection. */
public final class ValueMap extends AbstractMap {
    public final Map backingMap;

    public ValueMap(Map backingMap) {
        this.backingMap = backingMap;
    }

    @Override
    public Set entrySet() {
        // AbstractMap builds size, containsKey and iteration on this set, so they also reflect
        // backingMap directly.
        return this.backingMap.entrySet();
    }

    @Override
    public Object get(Object key) {
        return this.backingMap.get(key);
    }

    @Override
    public Object put(Object key, Object value) {
        return this.backingMap.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        return this.backingMap.remove(key);
    }

    @Override
    public Collection values() {
        return new MultiSourceCollection(this);
    }
}

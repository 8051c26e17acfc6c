/*
 * Read-only half of a Map whose concrete class is RegularImmutableMap: mutators throw
 * UnsupportedOperationException, while entrySet, keySet and values build views over the subclass's
 * keysAndValues array once and keep them in transient caches. Lookups, equality, hashing and
 * printing go through get or these views. copyOf turns any other map into one by feeding its
 * entries to a builder.
 */
package unnamed;

import j$.util.Map$_CC;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class ImmutableMap implements Map, Serializable, j$.util.Map {
    /**
     * Transient, so the cached views are not serialized; after deserialization they are null and
     * get rebuilt on first use.
     */
    public transient ImmutableEntrySet entrySetCache;
    public transient ImmutableKeySet keySetCache;
    public transient ImmutableValues valuesCache;

    @Override // java.util.Map, j$.util.Map
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * The compute, merge, put-if-absent, remove-by-value, replace and forEach methods all delegate
     * to the desugared default Map implementations in the j$ library.
     */
    @Override
    public Object compute(Object object, BiFunction function) {
        return Map$_CC.$default$compute(this, object, function);
    }

    @Override
    public Object computeIfAbsent(Object object, Function function) {
        return Map$_CC.$default$computeIfAbsent(this, object, function);
    }

    @Override
    public Object computeIfPresent(Object object, BiFunction function) {
        return Map$_CC.$default$computeIfPresent(this, object, function);
    }

    @Override // java.util.Map, j$.util.Map
    public final boolean containsKey(Object obj) {
        // A key counts as present only when get returns non-null, so a key mapped to null would
        // read as absent.
        return get(obj) != null;
    }

    @Override // java.util.Map, j$.util.Map
    public final boolean containsValue(Object obj) {
        // The values view reads keysAndValues from offset 1 and the keys view from offset 0;
        // values and containsValue share this one cached view.
        ImmutableValues valuesView = this.valuesCache;
        if (valuesView == null) {
            // The cast assumes the concrete class is RegularImmutableMap; any other subclass gets
            // ClassCastException here, as in isEmpty, keySet, entrySet, values and toString.
            RegularImmutableMap immutableMap = (RegularImmutableMap) this;
            valuesView = this.valuesCache = new ImmutableValues(immutableMap.keysAndValues, 1, immutableMap.size);
        }
        return valuesView.contains(obj);
    }

    @Override // java.util.Map, j$.util.Map
    public final boolean equals(Object obj) {
        return DeviceIds.mapEquals(this, obj);
    }

    @Override
    public void forEach(BiConsumer biConsumer) {
        Map$_CC.$default$forEach(this, biConsumer);
    }

    @Override
    public abstract Object get(Object obj);

    @Override // java.util.Map, j$.util.Map
    public final int hashCode() {
        return HashUtils.hashCodeOf(entrySet());
    }

    @Override // java.util.Map, j$.util.Map
    public final boolean isEmpty() {
        return ((RegularImmutableMap) this).size() == 0;
    }

    @Override // java.util.Map, j$.util.Map
    public final Set keySet() {
        ImmutableKeySet keySet = this.keySetCache;
        if (keySet != null) {
            return keySet;
        }
        RegularImmutableMap immutableMap = (RegularImmutableMap) this;
        ImmutableKeySet newKeySet = new ImmutableKeySet(immutableMap, new ImmutableValues(immutableMap.keysAndValues, 0, immutableMap.size));
        this.keySetCache = newKeySet;
        return newKeySet;
    }

    @Override
    public Object merge(Object object, Object object2, BiFunction function) {
        return Map$_CC.$default$merge(this, object, object2, function);
    }

    @Override // java.util.Map, j$.util.Map
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map, j$.util.Map
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object putIfAbsent(Object object, Object object2) {
        return Map$_CC.$default$putIfAbsent(this, object, object2);
    }
    @Override // java.util.Map, j$.util.Map
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(Object object, Object object2) {
        return Map$_CC.$default$remove(this, object, object2);
    }

    @Override
    public Object replace(Object object, Object object2) {
        return Map$_CC.$default$replace(this, object, object2);
    }

    @Override
    public boolean replace(Object object, Object object2, Object object3) {
        return Map$_CC.$default$replace(this, object, object2, object3);
    }

    @Override
    public void replaceAll(BiFunction function) {
        Map$_CC.$default$replaceAll(this, function);
    }

    @Override // java.util.Map, j$.util.Map
    public final Set entrySet() {
        ImmutableEntrySet entrySet = this.entrySetCache;
        if (entrySet == null) {
            RegularImmutableMap immutableMap = (RegularImmutableMap) this;
            return this.entrySetCache = new ImmutableEntrySet(immutableMap, immutableMap.keysAndValues, immutableMap.size);
        }
        return entrySet;
    }

    @Override // java.util.Map, j$.util.Map
    public final Collection values() {
        ImmutableValues valuesView = this.valuesCache;
        if (valuesView == null) {
            RegularImmutableMap immutableMap = (RegularImmutableMap) this;
            return this.valuesCache = new ImmutableValues(immutableMap.keysAndValues, 1, immutableMap.size);
        }
        return valuesView;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // Null from get is treated as absent, so the default is returned both for missing keys and
        // for keys mapped to null.
        Object value = get(key);
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }

    @Override // java.util.Map, j$.util.Map
    public final String toString() {
        int size = ((RegularImmutableMap) this).size;
        ApiUtils.checkNotNegativeInt(size, "size");
        // Reserves eight characters per entry, capped at 2^30. Example: size 3 reserves 24; the
        // long arithmetic keeps a huge size from overflowing before the cap applies.
        StringBuilder builder = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
        builder.append('{');
        boolean first = true;
        ListItemIterator listItemIterator = (ListItemIterator) ((ImmutableEntrySet) entrySet()).iterator();
        while (listItemIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) listItemIterator.next();
            // The separator goes before every entry except the first, giving {k1=v1, k2=v2}.
            if (!first) {
                builder.append(", ");
            }
            builder.append(entry.getKey());
            builder.append('=');
            builder.append(entry.getValue());
            first = false;
        }
        builder.append('}');
        return builder.toString();
    }

    public static ImmutableMap copyOf(Map map) {
        // An existing ImmutableMap is returned as is unless it is also a SortedMap, which goes
        // through the copy below.
        if ((map instanceof ImmutableMap) && !(map instanceof SortedMap)) {
            return (ImmutableMap) map;
        }
        Set entrySet = map.entrySet();
        boolean hasEntrySet = entrySet != null;
        // Falls back to an initial size of 4 if entrySet returns null.
        int size = hasEntrySet ? entrySet.size() : 4;
        StreamSeeker builder = new StreamSeeker(size);
        if (hasEntrySet) {
            // Two slots per entry. Example: 3 entries need 6, and the backing array grows through
            // expandedCapacity only when it is shorter than that.
            int length = entrySet.size() * 2;
            Object[] objArr = (Object[]) builder.data;
            if (length > objArr.length) {
                builder.data = Arrays.copyOf(objArr, CollectionUtils.expandedCapacity(objArr.length, length));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet) {
            // Entries are added in the source map's iteration order before buildMap creates the
            // result.
            builder.putEntry(entry.getKey(), entry.getValue());
        }
        return builder.buildMap();
    }
}

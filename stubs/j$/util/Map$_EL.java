// Stand-in for the Java 8 desugaring library's j$ names: each member forwards to java.*.
package j$.util;

import java.util.Map;

public final class Map$_EL {
    private Map$_EL() {}

    public static <K, V> V getOrDefault(Map<K, V> map, Object key, V fallback) {
        return map.getOrDefault(key, fallback);
    }

    public static <K, V> V putIfAbsent(Map<K, V> map, K key, V value) {
        return map.putIfAbsent(key, value);
    }
}

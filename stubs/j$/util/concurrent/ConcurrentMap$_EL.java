// Stand-in for the Java 8 desugaring library's j$ names: each member forwards to java.*.
package j$.util.concurrent;

import java.util.concurrent.ConcurrentMap;

public final class ConcurrentMap$_EL {
    private ConcurrentMap$_EL() {}

    public static <K, V> V getOrDefault(ConcurrentMap<K, V> map, Object key, V fallback) {
        return map.getOrDefault(key, fallback);
    }
}

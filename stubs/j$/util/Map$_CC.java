// Stand-in for the Java 8 desugaring library's j$.util.Map$_CC: the bodies of java.util.Map's
// default methods, for classes that override them and still want the default behaviour.
// They go through get/put/remove only, so an unmodifiable map still refuses the change.
package j$.util;

import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Each body follows java.util.Map's default method except for the checks it leaves out. merge
 * stores or removes with a null value, which the default refuses with NullPointerException. No
 * method checks its function for null first, so computeIfAbsent on a present key returns the value
 * where the default throws.
 */
public final class Map$_CC {
    private Map$_CC() {}

    public static Object $default$compute(Map map, Object key, BiFunction f) {
        Object old = map.get(key);
        Object value = f.apply(key, old);
        if (value != null) map.put(key, value);
        else if (old != null || map.containsKey(key)) map.remove(key);
        return value;
    }

    public static Object $default$computeIfAbsent(Map map, Object key, Function f) {
        Object old = map.get(key);
        if (old != null) return old;
        Object value = f.apply(key);
        if (value != null) map.put(key, value);
        return value;
    }

    public static Object $default$computeIfPresent(Map map, Object key, BiFunction f) {
        Object old = map.get(key);
        if (old == null) return null;
        Object value = f.apply(key, old);
        if (value != null) map.put(key, value);
        else map.remove(key);
        return value;
    }

    public static void $default$forEach(Map map, BiConsumer action) {
        for (Object o : map.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            action.accept(e.getKey(), e.getValue());
        }
    }

    public static Object $default$merge(Map map, Object key, Object value, BiFunction f) {
        Object old = map.get(key);
        Object merged = old == null ? value : f.apply(old, value);
        if (merged == null) map.remove(key);
        else map.put(key, merged);
        return merged;
    }

    public static Object $default$putIfAbsent(Map map, Object key, Object value) {
        Object old = map.get(key);
        return old == null ? map.put(key, value) : old;
    }

    public static boolean $default$remove(Map map, Object key, Object value) {
        Object cur = map.get(key);
        if (!Objects.equals(cur, value) || (cur == null && !map.containsKey(key))) return false;
        map.remove(key);
        return true;
    }

    public static Object $default$replace(Map map, Object key, Object value) {
        return map.get(key) != null || map.containsKey(key) ? map.put(key, value) : null;
    }

    public static boolean $default$replace(Map map, Object key, Object oldValue, Object newValue) {
        Object cur = map.get(key);
        if (!Objects.equals(cur, oldValue) || (cur == null && !map.containsKey(key))) return false;
        map.put(key, newValue);
        return true;
    }

    public static void $default$replaceAll(Map map, BiFunction f) {
        for (Object o : map.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            e.setValue(f.apply(e.getKey(), e.getValue()));
        }
    }
}

// Stand-in for the Java 8 desugaring library's j$ names: each member forwards to java.*.
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}

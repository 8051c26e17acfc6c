// Stand-in for the Java 8 desugaring library's j$.util.Map: a marker; the default methods it adds
// on old Android are java.util.Map's own, and Map$_CC carries their bodies.
package j$.util;

public interface Map {
}

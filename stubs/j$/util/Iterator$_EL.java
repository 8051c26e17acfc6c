// Stand-in for the Java 8 desugaring library's j$ names: each member forwards to java.*.
package j$.util;

import java.util.Iterator;
import java.util.function.Consumer;

public final class Iterator$_EL {
    private Iterator$_EL() {}

    public static <T> void forEachRemaining(Iterator<T> iterator, Consumer<? super T> action) {
        iterator.forEachRemaining(action);
    }
}

// Stand-in for the Java 8 desugaring library's j$ names: each member forwards to java.*.
package j$.util;

import java.util.Collection;
import java.util.stream.Stream;

public final class Collection$_EL {
    private Collection$_EL() {}

    public static <T> Stream<T> stream(Collection<T> collection) {
        return collection.stream();
    }
}

// Stand-in for the Java 8 desugaring library's j$ names: each member forwards to java.*.
package j$.util.function;

import java.util.function.IntConsumer;

public final class IntConsumer$_CC {
    private IntConsumer$_CC() {}

    public static IntConsumer $default$andThen(IntConsumer first, IntConsumer next) {
        java.util.Objects.requireNonNull(next);
        return value -> {
            first.accept(value);
            next.accept(value);
        };
    }
}

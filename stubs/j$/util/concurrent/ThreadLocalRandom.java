// Stand-in for the Java 8 desugaring library's j$ names: each member forwards to java.*.
package j$.util.concurrent;

public final class ThreadLocalRandom {
    private ThreadLocalRandom() {}

    public static java.util.concurrent.ThreadLocalRandom current() {
        return java.util.concurrent.ThreadLocalRandom.current();
    }
}

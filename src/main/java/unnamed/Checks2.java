package unnamed;

/** Failures for states and values that callers don't handle. */
public final class Checks2 {
    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}

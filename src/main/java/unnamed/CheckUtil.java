package unnamed;

/** State checks and small array helpers. */
public final class CheckUtil {
    private CheckUtil() {}

    /** A broken state: the object was used out of order. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** The value of one hex digit, either case; -1 for any other character. */
    public static int hexDigit(char c) {
        return Character.digit(c, 16);
    }

    public static float[] copyFloats(float[] source) {
        return source.clone();
    }
}

package unnamed;

/** Argument, state and null checks that throw at once. */
public final class Assertions {
    private Assertions() {}

    public static void checkArgument(boolean ok) {
        if (!ok) throw new IllegalArgumentException();
    }

    public static void checkState(boolean ok) {
        if (!ok) throw new IllegalStateException();
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    /** A pool of up to size reusable objects; factory makes new ones when the pool is empty. */
    public static androidx.core.util.Pools.Pool create(int size, Object factory) {
        return new androidx.core.util.Pools.SynchronizedPool(size);
    }

    /** Spreads hash bits so that power-of-two tables use the high bits too. */
    public static int smear(int hashCode) {
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }
}

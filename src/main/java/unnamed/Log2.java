package unnamed;

/** Unreachable branches; an instance carries a kind for the callback it stands for. */
public final class Log2 {
    public final int kind;

    public Log2(int kind) {
        this.kind = kind;
    }

    public static void debug() {
        throw new IllegalStateException();
    }

    public static void unreachable() {
        throw new IllegalStateException();
    }
}

package unnamed;

/** Switches for optional behaviour; kind names the set. */
public final class Throttle {
    public final int kind;

    public Throttle(int kind) {
        this.kind = kind;
    }
}

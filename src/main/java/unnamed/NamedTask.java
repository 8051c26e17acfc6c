package unnamed;

/** Work run by a PoolListener queue; runOnce returns the delay in nanoseconds to the next run, or -1. */
public abstract class NamedTask {
    public final String name;
    public final boolean cancelable;
    public PoolListener listener;

    public NamedTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long runOnce();

    @Override
    public String toString() {
        return name;
    }
}

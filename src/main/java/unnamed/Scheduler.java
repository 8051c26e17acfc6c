package unnamed;

/** Supplies default request options; kind names the callback it stands for. */
public final class Scheduler {
    public final int kind;

    public Scheduler(int kind) {
        this.kind = kind;
    }
}

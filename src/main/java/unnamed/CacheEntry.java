package unnamed;

/** A future's listener node: the task to run, where to run it, and the next node. */
public final class CacheEntry {
    public final Runnable task;
    public final java.util.concurrent.Executor executor;
    public CacheEntry next;

    public CacheEntry(Runnable task, java.util.concurrent.Executor executor, CacheEntry next) {
        this.task = task;
        this.executor = executor;
        this.next = next;
    }
}

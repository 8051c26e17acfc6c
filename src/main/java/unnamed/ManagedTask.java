package unnamed;

/** A task that can be started once, cancelled, and reports its end to a listener. */
public final class ManagedTask {
    public final Runnable work;
    public final TaskListener listener;
    public volatile boolean cancelled;
    public volatile boolean done;

    public ManagedTask(Runnable work, TaskListener listener) {
        this.work = work;
        this.listener = listener;
    }

    /** Runs the work unless cancelled first, then tells the listener. */
    public final void start() {
        if (!cancelled) work.run();
        new OwnerTaskRunnable(this, 2).run();
        done = true;
    }
}

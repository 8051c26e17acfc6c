package unnamed;

/** A thread waiting on a future, in the future's list of waiters. */
public final class ItemState {
    public static final ItemState SENTINEL = new ItemState(null);
    public volatile Thread thread;
    public volatile ItemState next;

    public ItemState(Thread thread) {
        this.thread = thread;
    }
}

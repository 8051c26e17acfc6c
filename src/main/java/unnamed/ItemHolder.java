package unnamed;

/** A future's state as the atomic updaters change it: value, waiters and listeners. */
public final class ItemHolder {
    public volatile Object value;
    public volatile ItemState waiters;
    public volatile ViewHolderState listeners;
}

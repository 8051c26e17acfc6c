package unnamed;

/** A future's listener list head; SENTINEL marks a list already run. */
public final class ViewHolderState {
    public static final ViewHolderState SENTINEL = new ViewHolderState();
}

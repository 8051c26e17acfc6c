package unnamed;

/** Sends a media event to listeners, tagged with the window it belongs to. */
public final class ListenerDispatcher {
    public final int index;

    public ListenerDispatcher(int index) {
        this.index = index;
    }
}

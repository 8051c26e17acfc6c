package unnamed;

/** Holds a vp0 for the player's queue. */
public final class fg {
    public final vp0 item;

    public fg(vp0 item) {
        this.item = item;
    }
}

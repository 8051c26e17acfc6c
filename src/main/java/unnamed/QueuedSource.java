package unnamed;

/** Holds a SourceDescription for the player's queue. */
public final class QueuedSource {
    public final SourceDescription item;

    public QueuedSource(SourceDescription item) {
        this.item = item;
    }
}

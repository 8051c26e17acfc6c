package unnamed;

/** A media item's source description, wrapped by QueuedSource. */
public final class SourceDescription {
    public final Object source;

    public SourceDescription(Object source) {
        this.source = source;
    }
}

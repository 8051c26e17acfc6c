package unnamed;

public abstract class EventSource {

    /**
     * Delegates with a new default SourceOptions, which the other constructor does not keep.
     */
    public EventSource() {
        this(new SourceOptions());
    }

    // The given options are not kept; subclasses supply theirs through getOptions().
    public EventSource(SourceOptions options) {
    }

    public abstract SourceOptions getOptions();

    public final void prepare() {
    }

    public abstract void addListener(SourceListener listener);

    public abstract void removeListener(SourceListener listener);
}

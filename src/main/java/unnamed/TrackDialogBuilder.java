package unnamed;

/** A track selection dialog's settings; adapter's target is the player it applies to. */
public final class TrackDialogBuilder {
    public final DispatchAdapter adapter;

    public TrackDialogBuilder(DispatchAdapter adapter) {
        this.adapter = adapter;
    }
}

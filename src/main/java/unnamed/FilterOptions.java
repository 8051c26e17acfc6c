package unnamed;

/** Sends events for one window (index) and period (id) to the listeners added here. */
public final class FilterOptions {
    public final int index;
    public final MediaPeriodId id;

    public FilterOptions(int index, MediaPeriodId id) {
        this.index = index;
        this.id = id;
    }
}

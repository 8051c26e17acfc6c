package unnamed;

/** A video track as track selection scores it. */
public final class ItemSpec {
    public final boolean withinLimits;
    public final boolean supported;
    public final Object details;
    public final Integer sizeRank;
    public final Integer score;

    public ItemSpec(boolean withinLimits, boolean supported, Object details, int sizeRank, int score) {
        this.withinLimits = withinLimits;
        this.supported = supported;
        this.details = details;
        this.sizeRank = sizeRank;
        this.score = score;
    }

    /** Tracks within limits and supported come first. */
    public static int compareSpecs(ItemSpec a, ItemSpec b) {
        return CompareUtil.START.compareBooleans(a.withinLimits, b.withinLimits).compareBooleans(a.supported, b.supported).priority();
    }
}

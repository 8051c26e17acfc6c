package unnamed;

/** One sample of a sliding percentile: arrival order, weight and value. */
public final class RangeItem {
    public int seq;
    public int weight;
    public float value;
}

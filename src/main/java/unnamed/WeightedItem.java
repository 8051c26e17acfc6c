package unnamed;

/** A choice ordered by weight, heaviest first. */
public final class WeightedItem {
    public final int weight;

    public WeightedItem(int weight) {
        this.weight = weight;
    }
}

package unnamed;

/** A choice with a rank (lower first) and a name that breaks ties. */
public final class RankedItem {
    public final int rank;
    public final String name;

    public RankedItem(int rank, String name) {
        this.rank = rank;
        this.name = name;
    }
}

package unnamed;

/** A row of choices ranked by its first entry. */
public final class RankedRow {
    public final int rank;

    public RankedRow(int rank) {
        this.rank = rank;
    }

    public final int compareWith(RankedRow other) {
        return Integer.compare(rank, other.rank);
    }
}

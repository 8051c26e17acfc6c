package unnamed;

/** A track choice with a score; the best of a group is its maximum. */
public final class ScoredItem implements Comparable<ScoredItem> {
    public final int score;

    public ScoredItem(int score) {
        this.score = score;
    }

    public final int compareWith(ScoredItem other) {
        return Integer.compare(score, other.score);
    }

    @Override
    public final int compareTo(ScoredItem other) {
        return compareWith(other);
    }
}

package unnamed;

/** Two scores and two texts to order choices by. */
public final class SortKey {
    public final int primaryScore;
    public final int secondaryScore;
    public final String title;
    public final String subtitle;

    public SortKey(int primaryScore, int secondaryScore, String title, String subtitle) {
        this.primaryScore = primaryScore;
        this.secondaryScore = secondaryScore;
        this.title = title;
        this.subtitle = subtitle;
    }
}

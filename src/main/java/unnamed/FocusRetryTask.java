package unnamed;

/** Tries again, one attempt later, to focus an episode row that was not laid out yet. */
public final class FocusRetryTask implements Runnable {
    public final EpisodesPanel panel;
    public final int index;
    public final String season;
    public final int attempt;
    public final int step;

    public FocusRetryTask(EpisodesPanel panel, int index, String season, int attempt, int step) {
        this.panel = panel;
        this.index = index;
        this.season = season;
        this.attempt = attempt;
        this.step = step;
    }

    @Override
    public void run() {
        panel.retryFocus(index, attempt + step, season);
    }
}

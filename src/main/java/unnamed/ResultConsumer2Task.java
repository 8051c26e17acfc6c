package unnamed;

/**
 * Hands the sports lists read in the background to the presenter (kind 1), unless a newer request
 * (generation) has replaced this one meanwhile.
 */
public final class ResultConsumer2Task implements Runnable {
    public final int kind;
    public final ChannelPickerPresenter presenter;
    public final int requestId;
    public final Playlist today;
    public final Playlist tomorrow;

    public ResultConsumer2Task(ChannelPickerPresenter presenter, int requestId, Playlist today, Playlist tomorrow, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.requestId = requestId;
        this.today = today;
        this.tomorrow = tomorrow;
    }

    @Override
    public final void run() {
        if (presenter.generation == requestId) {
            presenter.applyPlaylists(today, tomorrow);
        }
    }
}

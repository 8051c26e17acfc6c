package unnamed;

/**
 * Runs once the parental check passed. Variant 0 (portrait) plays the channel full screen;
 * variant 1 (landscape) starts it in the guide's preview.
 */
public final class PlayChannelAction implements Runnable {
    public final LiveTvScreen live;
    public final CatalogItem channel;
    public final int variant;

    public PlayChannelAction(LiveTvScreen live, CatalogItem channel, int variant) {
        this.live = live;
        this.channel = channel;
        this.variant = variant;
    }

    @Override
    public void run() {
        if (variant == 1) {
            LiveTvScreen.selectChannel(live, channel);
            return;
        }
        live.selectedChannel = channel;
        live.activity.play(channel, 0L, false);
    }
}

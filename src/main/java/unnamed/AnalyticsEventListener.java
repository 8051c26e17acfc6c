package unnamed;

/**
 * Player analytics events for a live overlay: decoder and playback updates refresh its quality
 * and programme rows, and a load error redraws the buffering panel with its message.
 */
public final class AnalyticsEventListener {
    public final LiveControlsOverlay overlay;

    public AnalyticsEventListener(LiveControlsOverlay overlay) {
        this.overlay = overlay;
    }

    public void onDecoderStats(DecoderStats stats) {
        overlay.refreshUi();
    }

    public void onPlaybackUpdate(PlaybackState state) {
        overlay.refreshUi();
    }

    public void onLoadError(ErrorPolicy error) {
        overlay.updateBufferState();
    }
}

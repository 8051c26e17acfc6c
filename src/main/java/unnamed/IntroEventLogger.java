package unnamed;

import android.util.Log;

/**
 * Ignores every playback callback except dropped-frame reports, which it logs.
 */
public final class IntroEventLogger implements PlaybackListener {
    @Override // unnamed.PlaybackListener
    public final void onStateChanged(int state) {
    }

    @Override // unnamed.PlaybackListener
    public final void onMediaState(MediaState mediaState) {
    }

    @Override // unnamed.PlaybackListener
    public final void onPlaybackError(PlaybackError error) {
    }

    @Override // unnamed.PlaybackListener
    public final void onEventPolicy(EventSnapshot snapshot, ErrorPolicy errorPolicy) {
    }

    @Override // unnamed.PlaybackListener
    public final void onTimedEvent(int code, long time, EventSnapshot snapshot) {
    }

    @Override // unnamed.PlaybackListener
    public final void onErrorPolicy(ErrorPolicy errorPolicy) {
    }

    @Override // unnamed.PlaybackListener
    public final void onPlayerEvents(PlayerInterface playerInterface, FormatHolder formatHolder) {
    }

    @Override // unnamed.PlaybackListener
    public final void onDecoderCounters(DecoderCounters decoderCounters) {
    }

    /**
     * Writes one info line per report with the drop count and elapsed time.
     */
    @Override // unnamed.PlaybackListener
    public final void onDroppedFrames(int dropped, long elapsed) {
        Log.i("LumiIntro", "dropped=" + dropped + " elapsed=" + elapsed);
    }

}

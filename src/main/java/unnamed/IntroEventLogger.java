/*
 * A player analytics listener that leaves every callback empty except dropped frames. Those it
 * writes to the Android info log under the "LumiIntro" tag, with the dropped count and the elapsed
 * value exactly as passed in.
 */
package unnamed;

import android.util.Log;

public final class IntroEventLogger implements PlayerAnalytics.Listener {
    @Override // unnamed.PlayerAnalytics.Listener
    public final void onStateChanged(int state) {
    }

    @Override // unnamed.PlayerAnalytics.Listener
    public final void onMediaState(MediaState mediaState) {
    }

    @Override // unnamed.PlayerAnalytics.Listener
    public final void onPlaybackError(PlaybackError error) {
    }

    @Override // unnamed.PlayerAnalytics.Listener
    public final void onEventPolicy(EventSnapshot snapshot, ErrorPolicy errorPolicy) {
    }

    @Override // unnamed.PlayerAnalytics.Listener
    public final void onTimedEvent(int code, long time, EventSnapshot snapshot) {
    }

    @Override // unnamed.PlayerAnalytics.Listener
    public final void onErrorPolicy(ErrorPolicy errorPolicy) {
    }

    @Override // unnamed.PlayerAnalytics.Listener
    public final void onPlayerEvents(PlayerInterface playerInterface, FormatHolder formatHolder) {
    }

    @Override // unnamed.PlayerAnalytics.Listener
    public final void onDecoderCounters(DecoderCounters decoderCounters) {
    }

    @Override // unnamed.PlayerAnalytics.Listener
    public final void onDroppedFrames(int dropped, long elapsed) {
        // For 3 frames and an elapsed value of 1200, the log line reads "dropped=3 elapsed=1200".
        Log.i("LumiIntro", "dropped=" + dropped + " elapsed=" + elapsed);
    }

}

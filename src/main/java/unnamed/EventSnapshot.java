package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

/** When and where in the playlist an analytics event happened. */
public final class EventSnapshot {
    public final AnalyticsListener.EventTime time;

    public EventSnapshot(AnalyticsListener.EventTime time) {
        this.time = time;
    }
}

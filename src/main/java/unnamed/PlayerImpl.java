package unnamed;

/** The player core: its analytics, current video format and timeline. */
public final class PlayerImpl {
    public final AnalyticsCollector analyticsCollector;
    public TrackFormat videoFormat;
    public TrackFormat metadata;
    public PlaybackTimeline timeline;

    public PlayerImpl() {
        this.analyticsCollector = new AnalyticsCollector(this);
    }

    public PlaybackTimeline getCurrentTimeline() {
        return this.timeline;
    }
}

package unnamed;

/** Updates the analytics period queue when the playlist changes. */
public final class QueueUpdateTask {
    public final AnalyticsCollector analyticsCollector;

    public QueueUpdateTask(AnalyticsCollector analyticsCollector) {
        this.analyticsCollector = analyticsCollector;
    }
}

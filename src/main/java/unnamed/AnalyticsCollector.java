package unnamed;

import android.os.SystemClock;
import java.util.ArrayList;
import java.util.function.BiConsumer;

/** Stamps player events with their time and hands them, with their id, to each listener. */
public final class AnalyticsCollector {
    public final PlayerImpl player;
    public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
    public final ArrayList<BiConsumer<Integer, Object>> listeners = new ArrayList<>();

    public AnalyticsCollector(PlayerImpl player) {
        this.player = player;
    }

    public EventTime createEventTime() {
        return new EventTime(SystemClock.elapsedRealtime());
    }

    public void sendEvent(EventTime eventTime, int eventId, Object event) {
        for (BiConsumer<Integer, Object> listener : this.listeners) listener.accept(eventId, event);
    }
}

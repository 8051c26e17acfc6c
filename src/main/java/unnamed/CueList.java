package unnamed;

import java.util.List;

/** Timed subtitle cues: event times in microseconds and the cues showing at a time. */
public interface CueList {
    int getNextEventIndex(long timeUs);

    int getEventCount();

    long getEventTime(int index);

    List getCues(long timeUs);
}

package unnamed;

import java.util.List;

/** Decides which cues show at a time, as timed cue groups are added. */
public interface CuesResolver {
    /** Adds cues; false if they cannot be used (e.g. no start time). */
    boolean addCues(SeekPoint2 cues, long currentPositionUs);

    List getCuesAtTimeUs(long timeUs);

    void discardCuesBeforeTimeUs(long timeUs);

    long getPreviousCueChangeTimeUs(long timeUs);

    /** The next time the cues change after timeUs, or Long.MIN_VALUE if none. */
    long getNextCueChangeTimeUs(long timeUs);

    void clear();
}

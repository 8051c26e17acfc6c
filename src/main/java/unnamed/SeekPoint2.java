/*
 * Holds a group of cues with a start, a duration and an end time derived from them.
 */
package unnamed;

import java.util.List;

/** Cues shown from startTimeUs for durationUs (unset: until replaced). */
public final class SeekPoint2 {
    public final List cues;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public SeekPoint2(List cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        // The end is unset when either input is unset; otherwise start 1,000,000 plus duration
        // 500,000 gives 1,500,000.
        this.endTimeUs = startTimeUs == -9223372036854775807L || durationUs == -9223372036854775807L ? -9223372036854775807L : startTimeUs + durationUs;
    }
}

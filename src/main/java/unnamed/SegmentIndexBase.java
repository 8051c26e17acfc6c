package unnamed;

import java.util.List;

/**
 * A stream split into numbered segments from startNumber, each duration / timescale long unless
 * a timeline lists them.
 */
public abstract class SegmentIndexBase {
    public final UriRange initialization;
    public final long timescale;
    public final long presentationTimeOffset;
    public final long startNumber;
    public final long duration;
    public final List segmentTimeline;
    public final long availabilityTimeOffsetUs;
    public final long timeShiftBufferDepthUs;
    public final long periodStartUnixTimeUs;

    public SegmentIndexBase(UriRange initialization, long timescale, long presentationTimeOffset, long startNumber, long duration, List segmentTimeline, long availabilityTimeOffsetUs, long timeShiftBufferDepthUs, long periodStartUnixTimeUs) {
        this.initialization = initialization;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
        this.startNumber = startNumber;
        this.duration = duration;
        this.segmentTimeline = segmentTimeline;
        this.availabilityTimeOffsetUs = availabilityTimeOffsetUs;
        this.timeShiftBufferDepthUs = timeShiftBufferDepthUs;
        this.periodStartUnixTimeUs = periodStartUnixTimeUs;
    }

    public abstract long getSegmentCount(long periodDurationUs);

    public abstract UriRange getSegmentUri(StreamRepresentation representation, long segmentNumber);

    /** Whether the segments are listed one by one rather than made from a template. */
    public abstract boolean isExplicit();

    /** Start of segment sequenceNumber in the period, in microseconds. */
    public long getSegmentTimeUs(long sequenceNumber) {
        long ticks = (sequenceNumber - this.startNumber) * this.duration;
        return ticks / this.timescale * 1000000L + ticks % this.timescale * 1000000L / this.timescale;
    }
}

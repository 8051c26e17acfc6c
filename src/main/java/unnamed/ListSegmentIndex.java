/*
 * Segment index whose segments are all listed explicitly. The count is the list size whatever
 * duration is asked for, and a segment number is turned into a list index by subtracting
 * startNumber.
 */
package unnamed;

import java.util.List;

public final class ListSegmentIndex extends SegmentIndexBase {
    public final List segments;

    public ListSegmentIndex(UriRange initialization, long initialMediaTimeUs, long endWallClockTimeUs, long offset, long streamDurationUs, List timeline, long availabilityOffsetUs, List segments, long bufferDepthUs, long periodStartUs) {
        super(initialization, initialMediaTimeUs, endWallClockTimeUs, offset, streamDurationUs, timeline, availabilityOffsetUs, bufferDepthUs, periodStartUs);
        this.segments = segments;
    }

    @Override
    public final long getSegmentCount(long durationUs) {
        return this.segments.size();
    }

    @Override
    public final UriRange getSegmentUri(StreamRepresentation representation, long segmentNumber) {
        // Example: with startNumber 1, segment number 3 reads index 2. Numbers below startNumber
        // or past the end make List.get throw.
        return (UriRange) this.segments.get((int) (segmentNumber - startNumber));
    }

    @Override
    public final boolean isExplicit() {
        // Always explicit, because every segment comes from the list and none is computed from a
        // template.
        return true;
    }
}

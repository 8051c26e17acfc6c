/*
 * Turns a list of SegmentItem entries into times: a segment starts at startTimeUs plus its offset
 * and ends after adding its duration. The base range runs from 0 to size - 1, and checkIndex runs
 * before each read of the current index.
 */
package unnamed;

import java.util.List;

public final class MediaSegmentIndex
extends SegmentBase {
    public final List segments;
    public final long startTimeUs;

    public MediaSegmentIndex(long l, List list) {
        super(0L, list.size() - 1);
        this.startTimeUs = l;
        this.segments = list;
    }

    @Override
    public final long getEndTimeUs() {
        this.checkIndex();
        SegmentItem segment = (SegmentItem)this.segments.get((int)this.index);
        return this.startTimeUs + segment.offset + segment.duration;
    }

    @Override
    public final long getStartTimeUs() {
        this.checkIndex();
        return this.startTimeUs + ((SegmentItem)this.segments.get((int)this.index)).offset;
    }
}

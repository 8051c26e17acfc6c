/*
 * Seek map over a fixed table of sample times and byte positions. It maps a byte position to a
 * time and a time to one or two bracketing seek points. Duration, start time and frame size are
 * stored values, and it always reports itself seekable.
 */
package unnamed;

/**
 * Times and byte positions are parallel arrays; floor searches need both sorted ascending.
 */
public final class SeekTable implements TimedSeekMap {
    public final long[] timesUs;
    public final long[] positions;
    public final long timeUs;
    public final long durationUs;
    public final int size;

    public SeekTable(long[] timesUs, long[] positions, long timeUs, long durationUs, int size) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.timeUs = timeUs;
        this.durationUs = durationUs;
        this.size = size;
    }

    @Override
    public final long getTimeUs(long position) {
        // Inclusive floor search: picks the last entry whose position is at or before the given
        // position.
        int index = DeviceUtil.binarySearchFloor(this.positions, position, true);
        return this.timesUs[index];
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long target) {
        int index = DeviceUtil.binarySearchFloor(this.timesUs, target, true);
        long time = this.timesUs[index];
        SeekPoint seekPoint = new SeekPoint(time, this.positions[index]);
        // Because the floor time never exceeds the target, this branch covers an exact hit or the
        // last entry, which has no later neighbour to pair with.
        if (time >= target || index == this.timesUs.length - 1) {
            return new SeekPoints(seekPoint, seekPoint);
        }
        return new SeekPoints(seekPoint, new SeekPoint(this.timesUs[index + 1], this.positions[index + 1]));
    }

    @Override
    public final int getFrameSize() {
        return this.size;
    }

    @Override
    public final long getStartTimeUs() {
        return this.timeUs;
    }
}

package unnamed;

/**
 * Offsets and times are parallel arrays; floor searches need both sorted ascending.
 */
public final class SeekTable implements TimedSeekMap {
    public final long[] offsets;
    public final long[] times;
    public final long timeUs;
    public final long durationUs;
    public final int size;

    public SeekTable(long[] offsets, long[] times, long timeUs, long durationUs, int size) {
        this.offsets = offsets;
        this.times = times;
        this.timeUs = timeUs;
        this.durationUs = durationUs;
        this.size = size;
    }

    @Override
    public final long getPositionForTime(long time) {
        // Inclusive floor search: picks the last entry whose time is at or before the given time.
        int index = DeviceUtil.binarySearchFloor(this.times, time, true);
        return this.offsets[index];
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
        int index = DeviceUtil.binarySearchFloor(this.offsets, target, true);
        long offset = this.offsets[index];
        SeekPoint seekPoint = new SeekPoint(offset, this.times[index]);
        // With an exact or past hit, or at the last entry, both seek points are the same entry;
        // otherwise the next entry brackets the target.
        if (offset >= target || index == this.offsets.length - 1) {
            return new SeekPoints(seekPoint, seekPoint);
        }
        return new SeekPoints(seekPoint, new SeekPoint(this.offsets[index + 1], this.times[index + 1]));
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

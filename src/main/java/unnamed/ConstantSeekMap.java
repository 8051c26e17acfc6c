/*
 * Maps a time to byte positions using two parallel sorted tables, where entry i pairs timesUs[i]
 * with positions[i]. A map with no times reports itself as not seekable.
 */
package unnamed;

/** Seeks through parallel tables of byte positions and their times. */
public final class ConstantSeekMap implements SeekMapProvider {
    public final long durationUs;
    public final long[] positions;
    public final long[] timesUs;

    public ConstantSeekMap(long durationUs, long[] positions, long[] timesUs) {
        this.durationUs = durationUs;
        this.positions = positions;
        this.timesUs = timesUs;
    }

    @Override
    public boolean isSeekable() {
        return this.timesUs.length > 0;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        int i = DeviceUtil.binarySearchFloor(this.timesUs, timeUs, true);
        SeekPoint first = new SeekPoint(this.timesUs[i], this.positions[i]);
        // Returns one point twice when the found entry is at or after timeUs or is the last.
        // Otherwise it pairs that entry with the next one to bracket the time.
        if (first.timeUs >= timeUs || i == this.timesUs.length - 1) return new SeekPoints(first, first);
        return new SeekPoints(first, new SeekPoint(this.timesUs[i + 1], this.positions[i + 1]));
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }
}

package unnamed;

/**
 * Turns 33-bit 90 kHz MPEG timestamps into microseconds on one timeline: wraps are undone
 * against the previous timestamp, and the first one maps to firstSampleTimestampUs.
 */
public final class PtsAdjuster {
    public final long firstSampleTimestampUs;
    public long timestampOffsetUs = -9223372036854775807L;
    public long lastPts = -9223372036854775807L;

    public PtsAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public long adjustTimestamp(long pts) {
        if (pts == -9223372036854775807L) return pts;
        if (this.lastPts != -9223372036854775807L) {
            long wrap = 1L << 33;
            long below = pts + wrap * ((this.lastPts - pts) / wrap);
            long above = below + wrap;
            pts = Math.abs(below - this.lastPts) <= Math.abs(above - this.lastPts) ? below : above;
        }
        this.lastPts = pts;
        long timeUs = pts * 1000000L / 90000;
        if (this.timestampOffsetUs == -9223372036854775807L) this.timestampOffsetUs = this.firstSampleTimestampUs - timeUs;
        return timeUs + this.timestampOffsetUs;
    }
}

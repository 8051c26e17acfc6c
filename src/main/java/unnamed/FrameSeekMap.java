/*
 * Answers each seek with one estimated point. The time becomes a sample, rounded down to a whole
 * block, and the block's byte offset comes from the mean of the minimum and maximum frame sizes.
 */
package unnamed;

/**
 * Seeks in FLAC audio from the first frame at firstFrameOffset, placing a sample by the average
 * frame size (frames of maxBlockSize samples).
 */
public final class FrameSeekMap implements SeekMapProvider {
    public final FrameInfo info;
    public final long firstFrameOffset;
    public final int kind;

    public FrameSeekMap(FrameInfo info, long firstFrameOffset, int kind) {
        this.info = info;
        this.firstFrameOffset = firstFrameOffset;
        this.kind = kind;
    }

    @Override
    public boolean isSeekable() {
        return this.info.totalSamples > 0 && this.info.maxBlockSize > 0;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        FrameInfo f = this.info;
        // At 44100 Hz with 4096-sample blocks, 1 s is sample 44100, which is frame 10.
        long frame = DeviceUtil.clamp(timeUs * f.sampleRate / 1000000L, 0, Math.max(0, f.totalSamples - 1)) / Math.max(1, f.maxBlockSize);
        long position = this.firstFrameOffset + frame * ((f.minFrameSize + f.maxFrameSize) / 2);
        // Frame 10 maps back to 928798 µs, the start of its block.
        SeekPoint point = new SeekPoint(frame * f.maxBlockSize * 1000000L / f.sampleRate, position);
        return new SeekPoints(point, point);
    }

    @Override
    public long getDurationUs() {
        return this.info.getDurationUs();
    }
}

package unnamed;

/** FLAC stream info: frame and block sizes, sample layout and the total sample count. */
public final class FrameInfo {
    public int minBlockSize;
    public int maxBlockSize;
    public int minFrameSize;
    public int maxFrameSize;
    public int sampleRate;
    /** The frame header code of sampleRate, or 0 when it has none. */
    public int sampleRateKey;
    public int channels;
    public int bitsPerSample;
    public long totalSamples;

    /** Duration in microseconds, or unset when the sample count is unknown. */
    public long getDurationUs() {
        return this.totalSamples == 0 ? -9223372036854775807L : this.totalSamples * 1000000L / this.sampleRate;
    }
}

/*
 * Describes a PCM stream's sample rate, channel count and encoding, and works out the bytes in one
 * frame from them. NOT_SET marks a format that is not known.
 */
package unnamed;

/** PCM layout: sample rate, channel count and encoding (2 = 16-bit); -1 where unknown. */
public final class AudioFormat2 {
    public static final AudioFormat2 NOT_SET = new AudioFormat2(-1, -1, -1);
    public final int sampleRate;
    public final int channelCount;
    public final int encoding;
    public final int bytesPerFrame;

    public AudioFormat2(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
        // Encodings 2 (16-bit), 3 (8-bit), 4 (float), 21 (24-bit), 22 (32-bit).
        int bytes = encoding == 3 ? 1 : encoding == 2 ? 2 : encoding == 21 ? 3 : encoding == 4 || encoding == 22 ? 4 : -1;
        // Frame size is bytes per sample times channels: encoding 21 with 2 channels gives 3 × 2 =
        // 6, while an unlisted encoding leaves -1 whatever the channel count.
        this.bytesPerFrame = bytes == -1 ? -1 : bytes * channelCount;
    }

    @Override
    public String toString() {
        return "AudioFormat[sampleRate=" + this.sampleRate + ", channelCount=" + this.channelCount + ", encoding=" + this.encoding + "]";
    }
}

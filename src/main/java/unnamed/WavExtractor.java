package unnamed;

/**
 * WAV read by Media3's extractor. The fields mirror the start state the registry sets: state 0,
 * sizes and positions -1 (unknown).
 */
public final class WavExtractor extends ImageExtractor {
    public int state;
    public long sampleDataSize = -1;
    public long dataStartPosition = -1;
    public long dataEndPosition = -1;

    public WavExtractor() {
        super(new androidx.media3.extractor.wav.WavExtractor());
    }
}

package unnamed;

/** For input of unknown length: no seeking, reads straight through. */
public final class DefaultStreamExtractor implements StreamExtractor {
    public final int kind;

    public DefaultStreamExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public SeekMapProvider createSeekMap() {
        return new FixedDurationMap(-9223372036854775807L);
    }

    @Override
    public long readSample(ExtractorInput input) {
        return -1;
    }

    @Override
    public void startSeek(long targetGranule) {
    }
}

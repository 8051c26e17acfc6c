package unnamed;

/** Receives one track from an extractor: its format, sample bytes and per-sample metadata. */
public interface TrackOutput {
    void onFormat(AudioTrackConfig format);

    /** Takes length bytes from reader. */
    void appendSample(int length, BitReader reader);

    /** Takes length bytes from reader as one part (kind) of the sample data. */
    void appendSampleData(BitReader reader, int length, int part);

    void onSampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata cryptoData);

    /** Reads up to length bytes from source; -1 at the end when allowEndOfInput. */
    int readSample(InputStream2 source, int length, boolean allowEndOfInput);

    int readFromInput(InputStream2 source, int length, boolean allowEndOfInput);
}

package unnamed;

/** A track's sample queue as a loader writes into it. */
public interface MediaSlice {
    void setFormat(AudioTrackConfig format);

    /** Appends up to length bytes from input; -1 at the end when allowEndOfInput. */
    int writeSampleData(InputStream2 input, int length, boolean allowEndOfInput);

    /** Ends a sample of size bytes, the last offset of which are not part of it. */
    void writeSampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata cryptoData);
}

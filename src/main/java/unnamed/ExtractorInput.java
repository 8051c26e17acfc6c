package unnamed;

/**
 * Media bytes read in order, with a peek position that may run ahead of the read position. Methods
 * declare no checked exceptions; an IOException (EOFException at an unexpected end) still passes.
 */
public interface ExtractorInput extends InputStream2 {
    @Override
    int read(byte[] target, int offset, int length);

    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void readFully(byte[] target, int offset, int length);

    void skipFully(int length) throws java.io.EOFException;

    /** Skips up to length bytes; returns how many, or -1 at the end. */
    int skip(int length);

    int peek(byte[] target, int offset, int length);

    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void peekFully(byte[] target, int offset, int length);

    boolean advancePeekPosition(int length, boolean allowEndOfInput);

    void advancePeekPosition(int length);

    void resetPeekPosition();

    long getPeekPosition();

    long getPosition();

    /** The total length, or -1 if unknown. */
    long getLength();
}

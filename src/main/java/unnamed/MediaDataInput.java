/*
 * Declares reading, skipping and peeking over an input that keeps a peek position separate from
 * its read position. The optional variants return a boolean and take a flag that says whether
 * reaching the end of input is allowed.
 */
package unnamed;

public interface MediaDataInput extends InputStream2 {
    boolean peekFullyOptional(byte[] target, int offset, int length, boolean allowEndOfInput);

    void readFully(byte[] target, int offset, int length);

    boolean readFullyOptional(byte[] target, int offset, int length, boolean allowEndOfInput);

    int read(byte[] target, int offset, int length);

    void skipFully(int length);

    int peekBytes(int length);

    long getPosition();

    void peekFully(byte[] target, int offset, int length);

    long getLength();

    long getPeekPosition();

    void advancePeekPosition(int length);

    void resetPeekPosition();
}

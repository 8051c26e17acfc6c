/*
 * Reads a byte source as an ExtractorInput that supports peeking ahead. Peeked bytes are read into
 * peekBuffer and kept there until a read consumes them, so the source is read only once.
 * getPosition counts consumed bytes. The peek position runs ahead of it by peekBufferPosition.
 * IOExceptions, and EOFExceptions where end of input is not allowed, are rethrown unchecked
 * through sneaky.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

/** An ExtractorInput over a byte source, starting at position, of length bytes (-1 unknown). */
public final class DefaultExtractorInput implements ExtractorInput {
    public final InputStream2 source;
    public final long length;
    public long position;
    // Bytes read from the source for peeking but not yet consumed.
    public byte[] peekBuffer = new byte[65536];
    /**
     * Bytes [0, peekBufferLength) are buffered. The peek point sits at peekBufferPosition within
     * them.
     */
    public int peekBufferPosition;
    public int peekBufferLength;

    public DefaultExtractorInput(InputStream2 source, long position, long length) {
        this.source = source;
        this.position = position;
        this.length = length;
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        if (length == 0) return 0;
        // A read takes buffered bytes first and only those. It can return fewer than asked even
        // when the source has more, and it reaches the source only when nothing is buffered.
        int n = Math.min(this.peekBufferLength, length);
        if (n > 0) {
            System.arraycopy(this.peekBuffer, 0, target, offset, n);
            consumePeeked(n);
        } else {
            n = readSource(target, offset, length);
            if (n == -1) return -1;
        }
        this.position += n;
        return n;
    }

    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        int done = 0;
        while (done < length) {
            int n = read(target, offset + done, length - done);
            if (n == -1) {
                // Returns false only if the end comes before any byte. An end reached partway
                // through throws EOFException.
                if (done == 0 && allowEndOfInput) return false;
                throw sneaky(new EOFException());
            }
            done += n;
        }
        return true;
    }

    @Override
    public void readFully(byte[] target, int offset, int length) {
        readFully(target, offset, length, false);
    }

    @Override
    public void skipFully(int length) throws java.io.EOFException {
        // The scratch buffer is capped at 4096 bytes, so a long skip loops in chunks.
        byte[] scratch = new byte[Math.min(length, 4096)];
        while (length > 0) {
            int n = Math.min(length, scratch.length);
            readFully(scratch, 0, n);
            length -= n;
        }
    }

    @Override
    public int skip(int length) {
        // Skips at most 4096 bytes in one call and can skip fewer. Returns the count skipped, or
        // -1 at the end.
        return read(new byte[Math.min(length, 4096)], 0, Math.min(length, 4096));
    }

    @Override
    public int peek(byte[] target, int offset, int length) {
        int available = this.peekBufferLength - this.peekBufferPosition;
        // Fills only one byte when nothing lies ahead of the peek point, so peek can return fewer
        // bytes than length.
        if (available == 0) {
            if (!fill(1, true)) return -1;
            available = this.peekBufferLength - this.peekBufferPosition;
        }
        int n = Math.min(available, length);
        System.arraycopy(this.peekBuffer, this.peekBufferPosition, target, offset, n);
        this.peekBufferPosition += n;
        return n;
    }

    @Override
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (!advancePeekPosition(length, allowEndOfInput)) return false;
        // After advancing, the requested bytes are the length bytes just before the new peek
        // point.
        System.arraycopy(this.peekBuffer, this.peekBufferPosition - length, target, offset, length);
        return true;
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) {
        peekFully(target, offset, length, false);
    }

    @Override
    public boolean advancePeekPosition(int length, boolean allowEndOfInput) {
        if (!fill(length, allowEndOfInput)) return false;
        this.peekBufferPosition += length;
        return true;
    }

    @Override
    public void advancePeekPosition(int length) {
        advancePeekPosition(length, false);
    }

    @Override
    public void resetPeekPosition() {
        this.peekBufferPosition = 0;
    }

    @Override
    public long getPeekPosition() {
        return this.position + this.peekBufferPosition;
    }

    @Override
    public long getPosition() {
        return this.position;
    }

    @Override
    public long getLength() {
        return this.length;
    }

    /** Reads from the source until count bytes lie past the peek position. */
    private boolean fill(int count, boolean allowEndOfInput) {
        int needed = this.peekBufferPosition + count;
        // Grows to at least double the size. For example, 65536 bytes needing 70000 grow to
        // 131072.
        if (needed > this.peekBuffer.length) this.peekBuffer = Arrays.copyOf(this.peekBuffer, Math.max(needed, this.peekBuffer.length * 2));
        int start = this.peekBufferLength;
        while (this.peekBufferLength < needed) {
            int n = readSource(this.peekBuffer, this.peekBufferLength, needed - this.peekBufferLength);
            if (n == -1) {
                // The end of input is allowed only if this call read nothing. A partial fill
                // throws EOFException.
                if (allowEndOfInput && this.peekBufferLength == start) return false;
                throw sneaky(new EOFException());
            }
            this.peekBufferLength += n;
        }
        return true;
    }

    private void consumePeeked(int n) {
        this.peekBufferLength -= n;
        // Drops n bytes from the front and moves the peek point back with them, never below 0. For
        // example, length 10 and peek position 6, after consuming 8, give length 2 and peek
        // position 0.
        this.peekBufferPosition = Math.max(0, this.peekBufferPosition - n);
        System.arraycopy(this.peekBuffer, n, this.peekBuffer, 0, this.peekBufferLength);
    }

    private int readSource(byte[] target, int offset, int length) {
        try {
            return this.source.read(target, offset, length);
        } catch (IOException e) {
            throw sneaky(e);
        }
    }

    // Passes a checked exception on undeclared, as the ExtractorInput methods promise.
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}

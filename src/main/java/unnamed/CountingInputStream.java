/*
 * Wraps a stream and counts the bytes read through it. If the stream ends before expectedBytes
 * have arrived, it throws an IOException instead of returning the normal -1.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends FilterInputStream {

    public final long expectedBytes;
    public int transferred;

    public CountingInputStream(InputStream inputStream, long expectedBytes) {
        super(inputStream);
        this.expectedBytes = expectedBytes;
    }

    /**
     * Non-negative counts are added, and a -1 while bytes are still owed throws. With
     * expectedBytes 100 and 60 bytes read, end of stream reports "expected: 100, but read: 60".
     * Once 100 or more have been read, -1 passes through.
     */
    public final void updateCount(int readBytes) throws IOException {
        if (readBytes >= 0) {
            this.transferred += readBytes;
        } else if (this.expectedBytes - this.transferred > 0) {
            throw new IOException("Failed to read all expected data, expected: " + this.expectedBytes + ", but read: " + this.transferred);
        }
    }

    @Override
    public synchronized int available() throws IOException {
        long remaining = this.expectedBytes - this.transferred;
        return (int) Math.max(remaining, this.in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        // A single-byte read counts as 1, and end of stream as -1.
        updateCount(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int maxBytes) throws IOException {
        int result = super.read(buffer, offset, maxBytes);
        updateCount(result);
        return result;
    }

}

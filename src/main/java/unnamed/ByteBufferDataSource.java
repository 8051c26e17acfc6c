/*
 * Serves media reads from an in-memory ByteBuffer, using the buffer's limit as the media size and
 * copying from any position without moving the shared buffer.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/** Media held in memory, read by position. */
public final class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] out, int offset, int size) {
        if (position >= this.buffer.limit()) {
            return -1;
        }
        // Clamps the count to the bytes left: with limit 100, position 90 and size 32, it copies
        // 10.
        int count = (int) Math.min(size, this.buffer.limit() - position);
        // A duplicate keeps the shared buffer's own position untouched.
        ByteBuffer view = this.buffer.duplicate();
        view.position((int) position);
        view.get(out, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return this.buffer.limit();
    }

    @Override
    public void close() {
    }
}

package unnamed;

import java.nio.ByteBuffer;

/**
 * One sample's data for a decoder, with its time and flags (1 key frame, 4 end of stream).
 * bufferReplacementMode 0 refuses to grow the data buffer, 1 grows it on the heap, 2 direct.
 */
public class DecoderInputBuffer {
    public final int bufferReplacementMode;
    public ByteBuffer data;
    public long timeUs;
    public int flags;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public boolean hasFlag(int flag) {
        return (this.flags & flag) == flag;
    }

    public void clear() {
        this.flags = 0;
        if (this.data != null) this.data.clear();
    }

    /** Makes room for length more bytes, keeping what was written. */
    public void ensureCapacity(int length) {
        ByteBuffer current = this.data;
        if (current == null) {
            this.data = allocate(length);
            return;
        }
        int required = current.position() + length;
        if (current.capacity() >= required) return;
        ByteBuffer grown = allocate(required);
        current.flip();
        grown.put(current);
        this.data = grown;
    }

    private ByteBuffer allocate(int capacity) {
        if (this.bufferReplacementMode == 1) return ByteBuffer.allocate(capacity);
        if (this.bufferReplacementMode == 2) return ByteBuffer.allocateDirect(capacity);
        int current = this.data == null ? 0 : this.data.capacity();
        throw new IllegalStateException("Buffer too small (" + current + " < " + capacity + ")");
    }
}

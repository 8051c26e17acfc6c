/*
 * Wraps a ByteBuffer either as a sequential byte source or as a small scratch buffer that writes a
 * key value into a MessageDigest. The int kind picks the behaviour. Kind 1 forces big-endian order
 * on a supplied buffer. The no-argument-buffer constructor allocates 4 bytes for kind 3 and 8
 * bytes for any other kind. updateDigest writes a long for kind 2 and an int otherwise. Reads and
 * skip advance the buffer's position, and getBuffer rewinds it to zero.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class ByteBufferReader implements ByteInput, Rewindable, Closeable2 {

    public final int kind;
    public final ByteBuffer buffer;

    public ByteBufferReader(int kind, ByteBuffer buffer) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.buffer = buffer;
                // order() changes the byte order of the passed buffer object itself, so anyone
                // else holding that same buffer sees the change.
                buffer.order(ByteOrder.BIG_ENDIAN);
                break;
            default:
                this.buffer = buffer;
                break;
        }
    }

    public ByteBufferReader(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                // Four bytes fit exactly one putInt in updateDigest; a kind-2 reader needs the
                // 8-byte branch below so that putLong fits.
                this.buffer = ByteBuffer.allocate(4);
                break;
            default:
                this.buffer = ByteBuffer.allocate(8);
                break;
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Feeds the prefix bytes, then the eight bytes of the long, into the digest; obj must be a
     * Long or the cast fails.
     */
    private final void updateDigestLong(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Long num = (Long) obj;
        messageDigest.update(bArr);
        // The scratch buffer is shared by every call on this instance, so the rewind, the put and
        // the read of array() happen under one lock; putting at position 0 overwrites the previous
        // value, and array() hands the digest the whole backing array.
        synchronized (this.buffer) {
            ((Buffer) this.buffer).position(0);
            messageDigest.update(this.buffer.putLong(num.longValue()).array());
        }
    }

    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
        switch (this.kind) {
            case 2:
                updateDigestLong(bArr, obj, messageDigest);
                break;
            default:
                Integer value = (Integer) obj;
                // A null Integer adds nothing to the digest, not even the prefix bytes.
                if (value != null) {
                    messageDigest.update(bArr);
                    synchronized (this.buffer) {
                        ((Buffer) this.buffer).position(0);
                        messageDigest.update(this.buffer.putInt(value.intValue()).array());
                    }
                }
                break;
        }
    }

    @Override
    public int read(byte[] bArr, int i) {
        ByteBuffer byteBuffer = this.buffer;
        // Copies at most what remains; for example, asking for 10 bytes with 4 remaining copies 4
        // bytes into bArr from index 0 and returns 4. Zero, whether from an exhausted buffer or
        // from i being 0, is reported as -1.
        int min = Math.min(i, byteBuffer.remaining());
        if (min == 0) {
            return -1;
        }
        byteBuffer.get(bArr, 0, min);
        return min;
    }

    @Override
    public short readUnsignedByte() throws ReadException {
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer.remaining() < 1) {
            throw new ReadException();
        }
        return (short) (byteBuffer.get() & 255);
    }

    @Override
    public int readUnsignedShort() throws ReadException {
        // Big-endian assembly: bytes 0x12 then 0x34 give 0x1234 (4660). If only one byte remains,
        // that byte is consumed before the second call throws ReadException.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    @Override
    public Object getBuffer() {
        ByteBuffer byteBuffer = this.buffer;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    @Override
    public long skip(long j) {
        ByteBuffer byteBuffer = this.buffer;
        // Clamped to the bytes remaining, so the returned count is what was actually skipped, and
        // the int cast cannot overflow.
        int min = (int) Math.min(byteBuffer.remaining(), j);
        ((Buffer) byteBuffer).position(byteBuffer.position() + min);
        return min;
    }
}

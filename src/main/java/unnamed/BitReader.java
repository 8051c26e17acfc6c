/*
 * Reads big-endian numbers, strings and raw bytes from a byte array, moving position forward as it
 * goes. limit marks where valid data ends and only bytesLeft uses it, since the reads compare
 * nothing against it. The reset and setData methods swap in or reuse the array.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

/** A byte array read from a moving position up to a limit; multi-byte values are big-endian. */
public final class BitReader {
    public byte[] data;
    public int position;
    public int limit;

    public BitReader() {
        this.data = DeviceUtil.EMPTY_BYTES;
    }

    public BitReader(int limit) {
        // A zeroed array of exactly limit bytes, all counted as readable.
        this(new byte[limit], limit);
    }

    public BitReader(byte[] data) {
        this(data, data.length);
    }

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** Makes the array at least limit long (dropping its content if it grows), at position 0. */
    public void reset(int limit) {
        // Allocates only when the array is too small. Otherwise the old bytes stay in place and
        // are readable up to the new limit.
        reset(capacity() < limit ? new byte[limit] : this.data, limit);
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void setData(byte[] data, int limit) {
        reset(data, limit);
    }

    /** Like reset, but keeps the position. */
    public void resetData(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public void ensureCapacity(int size) {
        // Grows by copying, so the existing bytes and position survive, unlike with reset(int).
        if (size > capacity()) this.data = Arrays.copyOf(this.data, size);
    }

    public int capacity() {
        return this.data.length;
    }

    public int bytesLeft() {
        return this.limit - this.position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        this.position += count;
    }

    public void readBytes(byte[] out, int offset, int length) {
        System.arraycopy(this.data, this.position, out, offset, length);
        this.position += length;
    }

    public int readUnsignedByte() {
        return this.data[this.position++] & 255;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        return (readUnsignedShort() << 8) | readUnsignedByte();
    }

    public long readUnsignedInt() {
        // Widened to long before shifting, so a set top bit stays positive: bytes FF 00 00 01 give
        // 4278190081.
        return ((long) readUnsignedShort() << 16) | readUnsignedShort();
    }

    public int readInt() {
        // Same four bytes, but casting back to int turns values above 2^31-1 negative.
        return (int) readUnsignedInt();
    }

    /** An ID3 size: four bytes of seven bits each. */
    public int readSynchSafeInt() {
        // Each byte adds seven bits: bytes 00 00 02 01 give 2 << 7 | 1 = 257.
        return (readUnsignedByte() << 21) | (readUnsignedByte() << 14) | (readUnsignedByte() << 7) | readUnsignedByte();
    }

    public String readString(int length, Charset charset) {
        String s = new String(this.data, this.position, length, charset);
        this.position += length;
        return s;
    }

    /** A value in UTF-8 form (up to 7 bytes), as in FLAC frame headers. */
    public long readUtf8EncodedLong() {
        // Reads the first byte without advancing, so after a NumberFormatException the position is
        // unchanged.
        int first = this.data[this.position];
        int length = 0;
        long value = first;
        // Finds the highest zero bit. 0xxxxxxx is one byte, and 10xxxxxx leaves length 0 and
        // fails. 1110xxxx, with its zero at bit 4, gives length 3 and keeps the low four bits.
        for (int j = 7; j >= 0; j--) {
            if ((first & (1 << j)) == 0) {
                if (j < 6) {
                    value &= (1 << j) - 1;
                    length = 7 - j;
                } else if (j == 7) {
                    length = 1;
                }
                break;
            }
        }
        if (length == 0) throw new NumberFormatException("Invalid UTF-8 sequence first byte: " + value);
        for (int i = 1; i < length; i++) {
            int x = this.data[this.position + i];
            if ((x & 0xC0) != 0x80) throw new NumberFormatException("Invalid UTF-8 sequence continuation byte: " + value);
            // Each continuation byte adds six bits: C3 A9 gives 3 << 6 | 41 = 233.
            value = (value << 6) | (x & 0x3F);
        }
        this.position += length;
        return value;
    }
}

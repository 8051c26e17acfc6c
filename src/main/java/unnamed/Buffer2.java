package unnamed;

import java.io.EOFException;

/** A byte buffer read from the front, over okio's Buffer. */
public final class Buffer2 {
    public final okio.Buffer buffer = new okio.Buffer();

    public void loadFrom(ByteString bytes) {
        buffer.write(bytes.data);
    }

    public byte readByte() throws EOFException {
        return buffer.readByte();
    }

    public short readShort() throws EOFException {
        return buffer.readShort();
    }

    public int readInt() throws EOFException {
        return buffer.readInt();
    }

    public void skip(long count) throws EOFException {
        buffer.skip(count);
    }

    /** Reads exactly count bytes into data at offset. */
    public void read(byte[] data, int offset, int count) throws EOFException {
        while (count > 0) {
            int n = buffer.read(data, offset, count);
            if (n == -1) throw new EOFException();
            offset += n;
            count -= n;
        }
    }
}

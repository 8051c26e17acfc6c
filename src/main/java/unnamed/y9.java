package unnamed;

/** Reads a byte array bit by bit, most significant bit first. */
public final class y9 {
    public byte[] data;
    public int limit;
    public int bitPosition;

    public y9(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public void setPosition(int bitPosition) {
        this.bitPosition = bitPosition;
    }

    public void skipBits(int count) {
        this.bitPosition += count;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, this.bitPosition++) {
            value = (value << 1) | ((this.data[this.bitPosition >> 3] >> (7 - (this.bitPosition & 7))) & 1);
        }
        return value;
    }
}

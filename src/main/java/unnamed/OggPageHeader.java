/*
 * Finds and parses Ogg page headers from an ExtractorInput. skipToNextPage scans forward one byte
 * at a time until the input sits on the capture pattern. readHeader then peeks the fixed 27-byte
 * header and the lacing table into the shared scratch reader and fills the fields, headerSize and
 * dataSize included, without consuming input. The fields, laces and scratch buffer are reused, so
 * each call overwrites the previous page's values.
 */
package unnamed;

/** The header of one Ogg page: capture pattern "OggS", flags, granule and lacing values. */
public final class OggPageHeader {
    public static final int CAPTURE_PATTERN = 0x4f676753;
    public int flags;
    public long granule;
    public int pageSequence;
    public int pageSegmentCount;
    public int headerSize;
    public int dataSize;
    public final int[] laces = new int[255];
    public final BitReader scratch = new BitReader(255);

    /** Moves the input to the next capture pattern before limit (-1: none); false if none. */
    public boolean skipToNextPage(ExtractorInput input, long limit) {
        // Both methods peek from the read position, so no peeked bytes may be pending when they
        // are called.
        Assertions.checkArgument(input.getPosition() == input.getPeekPosition());
        this.scratch.reset(4);
        // Requires 4 bytes before limit, so that a whole pattern still fits.
        while ((limit == -1L || input.getPosition() + 4 < limit) && input.peekFully(this.scratch.data, 0, 4, true)) {
            this.scratch.setPosition(0);
            if (this.scratch.readUnsignedInt() == CAPTURE_PATTERN) {
                // Rewinds the peek, so readHeader reads the pattern again from the read position.
                input.resetPeekPosition();
                return true;
            }
            // Moving one byte at a time finds a pattern that starts at any offset.
            input.skip(1);
        }
        byte[] one = new byte[1];
        // With no pattern found, the rest of the input up to limit, or to its end, is consumed.
        while ((limit == -1L || input.getPosition() < limit) && input.read(one, 0, 1) != -1) {}
        return false;
    }

    /** Peeks the header at the peek position. quiet turns failures into a false result. */
    public boolean readHeader(ExtractorInput input, boolean quiet) throws ParserException {
        this.flags = 0;
        this.granule = 0;
        this.pageSequence = 0;
        this.pageSegmentCount = 0;
        this.headerSize = 0;
        this.dataSize = 0;
        BitReader s = this.scratch;
        s.reset(27);
        if (!input.peekFully(s.data, 0, 27, quiet) || s.readUnsignedInt() != CAPTURE_PATTERN) return false;
        if (s.readUnsignedByte() != 0) {
            if (quiet) return false;
            throw ParserException.create("unsupported bit stream revision", null);
        }
        this.flags = s.readUnsignedByte();
        // Little-endian from here on.
        long granule = 0;
        for (int i = 0; i < 8; i++) granule |= (long) s.readUnsignedByte() << (8 * i);
        this.granule = granule;
        s.skipBytes(4);
        this.pageSequence = s.readUnsignedByte() | s.readUnsignedByte() << 8 | s.readUnsignedByte() << 16 | s.readUnsignedByte() << 24;
        s.skipBytes(4);
        this.pageSegmentCount = s.readUnsignedByte();
        // For example, 3 segments give a headerSize of 30.
        this.headerSize = 27 + this.pageSegmentCount;
        s.reset(this.pageSegmentCount);
        if (!input.peekFully(s.data, 0, this.pageSegmentCount, quiet)) return false;
        // dataSize is the sum of the lacing values; for example, laces 255, 255 and 10 give 520.
        for (int i = 0; i < this.pageSegmentCount; i++) {
            this.laces[i] = s.readUnsignedByte();
            this.dataSize += this.laces[i];
        }
        return true;
    }
}

/*
 * Walks the samples of one track and writes each sample's encryption data to the sink. When active
 * is false, sample flags come from the SampleTable. When it is true, they come from the
 * FragmentState, whose runs advance steps through. writeBlock emits a signal byte, the IV and,
 * when needed, subsample data, and returns the byte count. reset clears both the cursor and the
 * fragment fields, and the constructor calls it after announcing the track format.
 */
package unnamed;

public final class FrameEncoder {
    public final TrackOutput sink;
    public SampleTable info;
    public SampleDefaults owner;
    public final FragmentState state;
    public final BitReader headerBuf;
    public final BitReader flagBuf;
    public final BitReader dataBuf;

    /**
     * Index of the current sample; advance increments it in both modes.
     */
    public int position;

    /**
     * Index of the current run in state.runLengths, used only while active.
     */
    public int segmentIndex;

    /**
     * Samples consumed in the current run; it wraps to 0 when it reaches the run's length.
     */
    public int runCount;

    /**
     * Chooses the FragmentState, when true, or the SampleTable as the source of per-sample data
     * and encryption.
     */
    public boolean active;

    public int flags;

    public FrameEncoder(TrackOutput outputTrack, SampleTable trackInfo, SampleDefaults streamContext) {
        this.sink = outputTrack;
        this.info = trackInfo;
        this.owner = streamContext;
        this.state = new FragmentState();
        this.headerBuf = new BitReader();
        this.flagBuf = new BitReader(1);
        this.dataBuf = new BitReader();
        this.info = trackInfo;
        this.owner = streamContext;
        // The sink learns the track format before reset and before any sample data reaches it.
        outputTrack.onFormat(trackInfo.track.format);
        reset();
    }

    public final int getFlags() {
        int flags;
        // In active mode a sync sample gives 1 and any other sample gives 0.
        if (!this.active) {
            flags = this.info.flags[this.position];
        } else {
            flags = this.state.syncFlags[this.position] ? 1 : 0;
        }
        // set the high flag bit when an encryption block applies
        return getCurrentBlock() != null ? flags | 1073741824 : flags;
    }

    /**
     * A box is returned only in active mode. The fragment's own box takes priority, otherwise the
     * track's box at the fragment's description index is used, and a box whose encrypted is false
     * gives null.
     */
    public final EncryptionBox getCurrentBlock() {
        if (this.active) {
            FragmentState state = this.state;
            SampleDefaults defaults = state.defaults;
            int sdkInt = DeviceUtil.SDK_INT;
            int index = defaults.descriptionIndex;
            EncryptionBox box = state.encryptionBox;
            if (box == null) {
                box = this.info.track.encryptionBoxes[index];
            }
            if (box != null && box.encrypted) {
                return box;
            }
        }
        return null;
    }

    /**
     * Returns true while the current run still has samples left, and false when the run ends or
     * when not active. For example, with runLengths {3} three calls return true, true, false and
     * move segmentIndex to 1.
     */
    public final boolean advance() {
        this.position++;
        if (!this.active) {
            return false;
        }
        int i = this.runCount + 1;
        this.runCount = i;
        if (i != this.state.runLengths[this.segmentIndex]) {
            return true;
        }
        this.segmentIndex++;
        this.runCount = 0;
        return false;
    }

    /**
     * Returns the number of bytes written, 0 when the sample is unencrypted. compressedFlag adds
     * clear bytes, and type is the encrypted length used when no subsample data exists.
     */
    public final int writeBlock(int type, int compressedFlag) {
        EncryptionBox currentBlock = getCurrentBlock();
        if (currentBlock == null) {
            return 0;
        }
        int length = currentBlock.ivSize;
        BitReader data;
        // A non-zero per-sample IV size means the IV is read from the fragment's encryption data;
        // zero means the box's default IV is wrapped in dataBuf.
        if (length != 0) {
            data = this.state.encryptionData;
        } else {
            byte[] iv = currentBlock.defaultIv;
            int sdkInt = DeviceUtil.SDK_INT;
            int ivLength = iv.length;
            data = this.dataBuf;
            data.reset(iv, ivLength);
            length = iv.length;
        }
        // Subsample data exists only when the fragment carries encryption and this sample is
        // flagged.
        boolean largeRun = this.state.hasEncryption && this.state.subsampleFlags[this.position];
        boolean extended = largeRun || compressedFlag != 0;
        BitReader flagByte = this.flagBuf;
        // The low bits hold the IV length and bit 128 says subsample data follows, so an 8-byte IV
        // with subsamples gives 136.
        flagByte.data[0] = (byte) (length | (extended ? 128 : 0));
        flagByte.setPosition(0);
        this.sink.appendSampleData(flagByte, 1, 1);
        this.sink.appendSampleData(data, length, 1);
        if (!extended) {
            return length + 1;
        }
        BitReader header = this.headerBuf;
        if (largeRun) {
            BitReader runData = this.state.encryptionData;
            // Peeks the 16-bit subsample count, then steps back two bytes so the count is copied
            // along with the 6-byte entries; two subsamples take 14 bytes.
            int runs = runData.readUnsignedShort();
            runData.skipBytes(-2);
            int totalLen = (runs * 6) + 2;
            // Extra clear bytes are added to the first entry's clear count, bytes 2-3 of the copy
            // in headerBuf. For example, a stored 10 plus compressedFlag 5 is written as 15.
            if (compressedFlag != 0) {
                header.reset(totalLen);
                byte[] hb = header.data;
                runData.readBytes(hb, 0, totalLen);
                int len = ((hb[2] & 255) << 8) | (hb[3] & 255);
                int updated = compressedFlag + len;
                hb[2] = (byte) ((updated >> 8) & 255);
                hb[3] = (byte) (updated & 255);
                this.sink.appendSampleData(header, totalLen, 1);
                return length + 1 + totalLen;
            }
            // Without extra clear bytes, the subsample data passes straight through from the
            // fragment data.
            this.sink.appendSampleData(runData, totalLen, 1);
            return length + 1 + totalLen;
        }
        // Builds a single entry: count 1, compressedFlag as a 16-bit big-endian clear length,
        // then type as a 32-bit big-endian length.
        header.reset(8);
        byte[] hb2 = header.data;
        hb2[0] = 0;
        hb2[1] = 1;
        hb2[2] = (byte) ((compressedFlag >> 8) & 255);
        hb2[3] = (byte) (compressedFlag & 255);
        hb2[4] = (byte) ((type >> 24) & 255);
        hb2[5] = (byte) ((type >> 16) & 255);
        hb2[6] = (byte) ((type >> 8) & 255);
        hb2[7] = (byte) (type & 255);
        this.sink.appendSampleData(header, 8, 1);
        return length + 1 + 8;
    }

    /**
     * Leaves active false, so getCurrentBlock returns null and getFlags reads the SampleTable
     * until active is set again.
     */
    public final void reset() {
        this.state.runCount = 0;
        this.state.decodeTime = 0L;
        this.state.decodeTimeIncludesHeader = false;
        this.state.hasEncryption = false;
        this.state.encryptionDataNeedsFill = false;
        this.state.encryptionBox = null;
        this.position = 0;
        this.segmentIndex = 0;
        this.runCount = 0;
        this.flags = 0;
        this.active = false;
    }
}

package unnamed;

/** FLAC in Ogg: a 0x7F "FLAC" packet with the STREAMINFO block, metadata, then audio frames. */
public final class FlacStreamReader extends StreamReader {
    public FrameInfo streamInfo;

    /** Audio frames start with the sync byte 0xFF; metadata packets don't. */
    public static boolean isAudioPacket(byte[] data) {
        return data[0] == (byte) 0xFF;
    }

    @Override
    public long packetGranuleCount(BitReader packet) {
        if (!isAudioPacket(packet.data)) return -1;
        int blockSizeKey = (packet.data[2] & 255) >> 4;
        if (blockSizeKey == 6 || blockSizeKey == 7) {
            // The block size follows the frame or sample number.
            packet.setPosition(4);
            packet.readUtf8EncodedLong();
        }
        int blockSize = ApiUtils.readBlockSize(blockSizeKey, packet);
        packet.setPosition(0);
        return blockSize;
    }

    @Override
    public boolean readHeaders(BitReader packet, long position, SetupData setupData) {
        byte[] d = packet.data;
        if (this.streamInfo == null) {
            // STREAMINFO starts after the 9-byte Ogg mapping header, "fLaC" and a block header.
            int p = 17;
            FrameInfo info = new FrameInfo();
            info.minBlockSize = (d[p] & 255) << 8 | (d[p + 1] & 255);
            info.maxBlockSize = (d[p + 2] & 255) << 8 | (d[p + 3] & 255);
            info.minFrameSize = (d[p + 4] & 255) << 16 | (d[p + 5] & 255) << 8 | (d[p + 6] & 255);
            info.maxFrameSize = (d[p + 7] & 255) << 16 | (d[p + 8] & 255) << 8 | (d[p + 9] & 255);
            info.sampleRate = (d[p + 10] & 255) << 12 | (d[p + 11] & 255) << 4 | (d[p + 12] & 255) >> 4;
            info.channels = ((d[p + 12] & 255) >> 1 & 7) + 1;
            info.bitsPerSample = ((d[p + 12] & 1) << 4 | (d[p + 13] & 255) >> 4) + 1;
            info.totalSamples = (long) (d[p + 13] & 15) << 32 | (long) (d[p + 14] & 255) << 24
                    | (d[p + 15] & 255) << 16 | (d[p + 16] & 255) << 8 | (d[p + 17] & 255);
            this.streamInfo = info;
            setupData.format = audioFormat("audio/flac", info.channels, info.sampleRate);
            return true;
        }
        return !isAudioPacket(d);
    }

    @Override
    public void reset(boolean headerData) {
        super.reset(headerData);
        if (headerData) this.streamInfo = null;
    }
}

package unnamed;

/**
 * Vorbis in Ogg: identification (1), comment (3) and setup (5) headers, then audio packets. The
 * mode table of the setup header is not decoded, so every audio packet counts as a short block.
 */
public final class VorbisStreamReader extends StreamReader {
    public int blockSize0;
    public int previousBlockSize;
    public boolean setupSeen;

    @Override
    public void reset(boolean headerData) {
        super.reset(headerData);
        this.previousBlockSize = 0;
        if (headerData) this.setupSeen = false;
    }

    @Override
    public long packetGranuleCount(BitReader packet) {
        if ((packet.data[0] & 1) == 1) return -1;
        // Overlapping halves of consecutive blocks make one block's worth of samples.
        long samples = this.previousBlockSize == 0 ? 0 : (this.previousBlockSize + this.blockSize0) / 4;
        this.previousBlockSize = this.blockSize0;
        return samples;
    }

    @Override
    public boolean readHeaders(BitReader packet, long position, SetupData setupData) throws ParserException {
        if (this.setupSeen) return false;
        int type = packet.data[packet.position] & 255;
        MultiServerLoader.checkVorbisHeader(type, packet, false);
        if (type == 1) {
            // Little-endian: version (4), channels (1), sample rate (4), three bitrates (12).
            byte[] d = packet.data;
            int p = packet.position + 4;
            int channels = d[p] & 255;
            int sampleRate = (d[p + 1] & 255) | (d[p + 2] & 255) << 8 | (d[p + 3] & 255) << 16 | (d[p + 4] & 255) << 24;
            this.blockSize0 = 1 << (d[p + 17] & 15);
            setupData.format = audioFormat("audio/vorbis", channels, sampleRate);
        } else if (type == 5) {
            this.setupSeen = true;
        }
        return true;
    }
}

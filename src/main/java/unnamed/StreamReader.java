package unnamed;

/**
 * Turns the packets of one Ogg logical stream into samples: header packets set up the format,
 * then each packet becomes one sample timed by its granule count. States: 0 reading headers,
 * 1 skipping them (after a seek to the start), 2 reading data, 3 ended.
 */
public abstract class StreamReader {
    /** The format and, when the headers give one, the seeker read from the header packets. */
    public static final class SetupData {
        public AudioTrackConfig format;
        public StreamExtractor seekExtractor;
    }

    public final OggPacketReader packetReader = new OggPacketReader();
    public ExtractorOutput output;
    public TrackOutput trackOutput;
    public StreamExtractor extractor;
    public SetupData setupData = new SetupData();
    public int state;
    public int sampleRate;
    public long payloadStart;
    public long pendingBytes;
    public long currentGranule;
    public long targetGranule;
    public boolean seekMapSet;
    public boolean formatSet;

    /** Starts over; headerData false skips the header packets already read. */
    public void reset(boolean headerData) {
        if (headerData) {
            this.setupData = new SetupData();
            this.payloadStart = 0;
            this.state = 0;
        } else {
            this.state = 1;
        }
        this.targetGranule = -1;
        this.currentGranule = 0;
    }

    public void onSeekGranule(long currentGranule) {
        this.currentGranule = currentGranule;
    }

    /** Granules (samples) in a data packet, or -1 for a packet that carries none. */
    public abstract long packetGranuleCount(BitReader packet);

    /** Reads a header packet at position into setupData; false once the data packets begin. */
    public abstract boolean readHeaders(BitReader packet, long position, SetupData setupData) throws ParserException;

    /** The start of packet equals signature; the read position is left where it was. */
    public static boolean startsWith(BitReader packet, byte[] signature) {
        if (packet.bytesLeft() < signature.length) return false;
        for (int i = 0; i < signature.length; i++) {
            if (packet.data[packet.position + i] != signature[i]) return false;
        }
        return true;
    }

    static AudioTrackConfig audioFormat(String mimeType, int channelCount, int sampleRate) {
        MediaRequestBuilder b = new MediaRequestBuilder();
        b.mimeType = mimeType;
        b.channelCount = channelCount;
        b.sampleRate = sampleRate;
        return new AudioTrackConfig(b);
    }
}

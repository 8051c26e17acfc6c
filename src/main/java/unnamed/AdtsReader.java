/*
 * Parses ADTS audio with a three-state machine: consume scans for the sync word, fills header
 * until headerSize bytes are in, and parseHeader then reads rate, channels and frame length before
 * the frame body is copied to output. createTracks must run first, since output and formatId come
 * from it. A bad header calls seek, which drops back to the sync search. Each finished frame gets
 * metadata at timeUs, which then advances by one frame duration.
 */
package unnamed;

import androidx.media3.common.util.ParsableBitArray;

/**
 * Splits an ADTS stream into AAC frames: finds the 0xFFF sync word, reads the 7-byte header
 * (9 with CRC), sets the track format from the first one, and writes each frame as a sample.
 */
public final class AdtsReader {
    public final int roleFlags;
    public final String language;
    public final boolean exposeId3;
    /**
     * Sized for the longer header of 9 bytes with CRC; only headerSize bytes are filled.
     */
    public final byte[] header = new byte[9];
    public TrackOutput output;
    public String formatId;
    public boolean formatSet;
    /** Time of the next frame; set from outside after a seek. */
    public long timeUs = -9223372036854775807L;
    public long frameDurationUs;
    // 0 looking for sync, 1 reading the header, 2 reading the frame body.
    public int state;
    public int bytesRead;
    public int headerSize;
    public int frameRemaining;
    /**
     * Carries a trailing 0xFF across calls, so a sync word split between two buffers is still
     * found.
     */
    public boolean lastByteWasFF;

    public AdtsReader(int roleFlags, String language, boolean exposeId3) {
        this.roleFlags = roleFlags;
        this.language = language;
        this.exposeId3 = exposeId3;
    }

    public void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        this.formatId = idGenerator.getFormatId();
        this.output = extractorOutput.track(idGenerator.trackId, 1);
    }

    public void seek() {
        this.state = 0;
        this.bytesRead = 0;
        this.lastByteWasFF = false;
    }

    public void consume(BitReader data) {
        while (data.bytesLeft() > 0) {
            if (this.state == 0) {
                int b = data.readUnsignedByte();
                // The 0xF6 mask keeps the low sync nibble and the two layer bits, which must be
                // zero, and ignores the version and protection bits.
                if (this.lastByteWasFF && (b & 0xF6) == 0xF0) {
                    this.header[0] = (byte) 0xFF;
                    this.header[1] = (byte) b;
                    this.bytesRead = 2;
                    // Protection absent (bit 0 set) means no CRC after the header.
                    this.headerSize = (b & 1) == 0 ? 9 : 7;
                    this.state = 1;
                }
                this.lastByteWasFF = b == 0xFF;
            } else if (this.state == 1) {
                int n = Math.min(data.bytesLeft(), this.headerSize - this.bytesRead);
                data.readBytes(this.header, this.bytesRead, n);
                this.bytesRead += n;
                if (this.bytesRead == this.headerSize) parseHeader();
            } else {
                int n = Math.min(data.bytesLeft(), this.frameRemaining);
                this.output.appendSample(n, data);
                this.frameRemaining -= n;
                if (this.frameRemaining == 0) {
                    // bytesRead holds the body length set in parseHeader, so it is the sample size
                    // here.
                    this.output.onSampleMetadata(this.timeUs, 1, this.bytesRead, 0, null);
                    this.timeUs += this.frameDurationUs;
                    this.state = 0;
                    this.lastByteWasFF = false;
                }
            }
        }
    }

    private void parseHeader() {
        ParsableBitArray bits = new ParsableBitArray(this.header, this.headerSize);
        // Skips the 12-bit sync, the version bit, the 2-bit layer, the protection bit and the
        // 2-bit profile (18 bits) to reach the sampling frequency index.
        bits.setPosition(18);
        int sampleRateIndex = bits.readBits(4);
        bits.skipBits(1);
        int channelConfig = bits.readBits(3);
        bits.skipBits(4);
        // The 13-bit frame length counts the header as well, so the header size is subtracted
        // below.
        int frameLength = bits.readBits(13);
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        // Indexes 13 to 15 have no rate, and a length no longer than the header leaves no body;
        // either case restarts the sync search.
        if (sampleRateIndex >= rates.length || frameLength <= this.headerSize) {
            seek();
            return;
        }
        int sampleRate = rates[sampleRateIndex];
        if (!this.formatSet) {
            MediaRequestBuilder b = new MediaRequestBuilder();
            b.id = this.formatId;
            b.mimeType = "audio/mp4a-latm";
            b.language = this.language;
            b.sampleRate = sampleRate;
            // Configuration 7 carries eight channels; lower values map directly.
            b.channelCount = channelConfig == 7 ? 8 : channelConfig;
            this.output.onFormat(new AudioTrackConfig(b));
            this.formatSet = true;
        }
        // An AAC frame holds 1024 samples.
        this.frameDurationUs = 1024L * 1000000L / sampleRate;
        this.frameRemaining = frameLength - this.headerSize;
        this.bytesRead = this.frameRemaining;
        this.state = 2;
    }
}

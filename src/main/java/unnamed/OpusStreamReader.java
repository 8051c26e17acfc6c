/*
 * Reads the Opus headers and sizes the packets for the Ogg stream reader. readHeaders takes the
 * identification packet for the format, marks the tags packet as seen, and returns false at the
 * first audio packet. packetGranuleCount gives each packet's length in 48 kHz samples, worked out
 * from its TOC byte.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** Opus in Ogg: an "OpusHead" and an "OpusTags" header, then packets at 48 kHz. */
public final class OpusStreamReader extends StreamReader {
    public static final byte[] SIGNATURE = "OpusHead".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] TAGS = "OpusTags".getBytes(StandardCharsets.US_ASCII);
    public boolean tagsSeen;

    @Override
    public void reset(boolean headerData) {
        super.reset(headerData);
        // Only a reset of the header data forgets the tags packet.
        if (headerData) this.tagsSeen = false;
    }

    /** Frames in the packet times the frame length its TOC byte gives, in 48 kHz samples. */
    @Override
    public long packetGranuleCount(BitReader packet) {
        byte[] data = packet.data;
        int toc = data[0] & 255;
        int frames = (toc & 3) == 0 ? 1 : (toc & 3) != 3 ? 2 : data[1] & 63;
        int config = toc >> 3;
        int c = config & 3;
        // Worked through for TOC 0xFC: config is 31, c is 3 and the low bits give one frame, so
        // frameUs is 2500<<3 = 20000.
        long frameUs = config >= 16 ? 2500 << c : config >= 12 ? 10000 << (c & 1) : c == 3 ? 60000 : 10000 << c;
        // Continuing the example: 1 * 20000 * 48000 / 1000000 = 960 samples.
        return frames * frameUs * 48000 / 1000000;
    }

    @Override
    public boolean readHeaders(BitReader packet, long position, SetupData setupData) {
        if (startsWith(packet, SIGNATURE)) {
            // The channel count is byte 9 of the identification packet.
            setupData.format = audioFormat("audio/opus", packet.data[packet.position + 9] & 255, 48000);
            return true;
        }
        if (startsWith(packet, TAGS)) {
            Assertions.checkNotNull(setupData.format);
            this.tagsSeen = true;
            return true;
        }
        Assertions.checkNotNull(setupData.format);
        return false;
    }
}

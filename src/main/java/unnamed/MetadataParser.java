package unnamed;

import java.nio.ByteBuffer;

/**
 * Turns one metadata sample into entries. Subclasses parse their format; this base finds
 * nothing. Also holds small helpers the parsers share.
 */
public class MetadataParser implements MetadataDecoder {
    /** Entries in the sample, or null when there are none. */
    public MetadataGroup parseMetadata(ParseContext context, ByteBuffer data) {
        return null;
    }

    public MetadataGroup decode(ParseContext context) {
        return parseMetadata(context, context.data);
    }

    /** Lower case for ASCII letters only, whatever the device locale. */
    public static String toLowerCase(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            b.append(c >= 'A' && c <= 'Z' ? (char) (c + 32) : c);
        }
        return b.toString();
    }

    /**
     * The PCR (90 kHz units) of the transport stream packet at packetStart when it belongs to
     * pcrPid and carries one, else -9223372036854775807 (unset).
     */
    public static long readPcr(BitReader packet, int packetStart, int pcrPid) {
        packet.setPosition(packetStart);
        if (packet.bytesLeft() < 5) return -9223372036854775807L;
        int header = packet.readInt();
        // Transport error, another PID, or no adaptation field: no PCR.
        if ((header & 0x800000) != 0 || ((header & 0x1FFF00) >> 8) != pcrPid || (header & 0x20) == 0) return -9223372036854775807L;
        int adaptationFieldLength = packet.readUnsignedByte();
        if (adaptationFieldLength >= 7 && packet.bytesLeft() >= 7 && (packet.readUnsignedByte() & 0x10) != 0) {
            byte[] b = new byte[6];
            packet.readBytes(b, 0, 6);
            return (b[0] & 0xFFL) << 25 | (b[1] & 0xFFL) << 17 | (b[2] & 0xFFL) << 9 | (b[3] & 0xFFL) << 1 | (b[4] & 0xFFL) >> 7;
        }
        return -9223372036854775807L;
    }
}

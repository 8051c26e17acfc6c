package unnamed;

import java.io.EOFException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Parses one DNS response from source and returns A and AAAA addresses in answer order. Other
 * record types are skipped.
 */
public abstract class DnsResolver2 {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Charset charset = StandardCharsets.US_ASCII;
    }

    public static ArrayList resolve(ByteString source, String hostname) throws EOFException, UnknownHostException {
        ArrayList addresses = new ArrayList<>();
        Buffer2 buffer = new Buffer2();
        buffer.loadFrom(source);
        // The transaction ID is read and ignored.
        buffer.readShort();
        short flags = buffer.readShort();
        // the top flag bit marks a response
        if ((flags & 0xffff) >> 15 != 0) {
            // The low four bits are the response code. Codes other than 2 and 3 fall through and
            // parsing continues.
            int rcode = flags & 0xf;
            if (rcode == 2) {
                throw new UnknownHostException(hostname.concat(": SERVFAIL"));
            }
            if (rcode == 3) {
                throw new UnknownHostException(hostname.concat(": NXDOMAIN"));
            }
            int questionCount = buffer.readShort() & 0xffff;
            int answerCount = buffer.readShort() & 0xffff;
            // The authority and additional counts are read only to advance. Those sections are
            // never parsed.
            buffer.readShort();
            buffer.readShort();
            for (int i = 0; i < questionCount; i++) {
                skipName(buffer);
                // QTYPE and QCLASS.
                buffer.readShort();
                buffer.readShort();
            }
            for (int i = 0; i < answerCount; i++) {
                skipName(buffer);
                int type = buffer.readShort() & 0xffff;
                // Class and TTL are skipped.
                buffer.readShort();
                buffer.readInt();
                int dataLength = buffer.readShort() & 0xffff;
                // only A (1) and AAAA (28) records carry an address
                if (type != 1 && type != 28) {
                    buffer.skip(dataLength);
                } else {
                    byte[] data = new byte[dataLength];
                    buffer.read(data, 0, dataLength);
                    // getByAddress accepts 4 or 16 bytes and throws UnknownHostException for any
                    // other length.
                    InetAddress address = InetAddress.getByAddress(data);
                    addresses.add(address);
                }
            }
            return addresses;
        }
        // A packet with the response bit clear is rejected.
        Checks.fail("not a response");
        return null;
    }

    /** Skips a name: its labels up to the zero length, or up to a compression pointer. */
    private static void skipName(Buffer2 buffer) throws EOFException {
        byte labelLength = buffer.readByte();
        for (; labelLength > 0; labelLength = buffer.readByte()) {
            buffer.skip(labelLength);
        }
        // A negative length byte starts a compression pointer: it is two bytes and ends the
        // name, so only one more byte is skipped.
        if (labelLength < 0) {
            buffer.skip(1L);
        }
    }
}

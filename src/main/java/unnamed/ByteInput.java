package unnamed;

import java.security.MessageDigest;

/** Big-endian reads from image header bytes, and the digest of one option value. */
public interface ByteInput {
    int read(byte[] buffer, int count);

    short readUnsignedByte() throws ReadException;

    int readUnsignedShort() throws ReadException;

    long skip(long count);

    void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);
}

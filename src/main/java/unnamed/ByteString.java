/*
 * Wraps a byte array; encodeUtf8 builds one from text through the companion's single instance.
 */
package unnamed;

/** Immutable bytes. */
public final class ByteString {
    public final byte[] data;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public static ByteString encodeUtf8(String text) {
        return ByteStringCompanion.INSTANCE.encodeUtf8(text);
    }
}

/*
 * Holds ByteString's factories on one shared instance; encodeUtf8 turns text into its UTF-8 bytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** ByteString's factories. */
public final class ByteStringCompanion {
    public static final ByteStringCompanion INSTANCE = new ByteStringCompanion();

    public ByteString encodeUtf8(String text) {
        return new ByteString(text.getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Encodes bytes as padded Base64 text with either the standard alphabet or the URL-safe one; the
 * two differ only in their last two symbols. Both alphabets are built once in the static
 * initializer as 64-byte tables, and encode() indexes into whichever table it is given.
 */
package unnamed;

public abstract class Base64Codec {
    public static final byte[] STANDARD_ALPHABET;
    public static final byte[] URL_SAFE_ALPHABET;

    static {
        // reading the field forces the companion's class initialization
        ByteStringCompanion companion = ByteStringCompanion.INSTANCE;
        STANDARD_ALPHABET = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        URL_SAFE_ALPHABET = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").data;
    }

    public static final String encode(byte[] input, byte[] alphabet) {
        int inputLength = input.length;
        // The output length rounds the input up to whole 3-byte groups of four characters each, so
        // 5 bytes give ((5+2)/3)*4 = 8.
        byte[] output = new byte[((inputLength + 2) / 3) * 4];
        // This is the length of the prefix made of whole 3-byte groups; 5 bytes give 3.
        int completeInput = input.length - (input.length % 3);
        int inputIndex = 0;
        int outputIndex = 0;
        while (inputIndex < completeInput) {
            byte b0 = input[inputIndex];
            byte b1 = input[inputIndex + 1];
            byte b2 = input[inputIndex + 2];
            int outputIndex2 = outputIndex + 1;
            // Each 24-bit group splits into four 6-bit indices. The & 255 masks undo sign
            // extension of Java's signed bytes before shifting.
            output[outputIndex] = alphabet[(b0 & 255) >> 2];
            int outputIndex3 = outputIndex2 + 1;
            output[outputIndex2] = alphabet[((b0 & 3) << 4) | ((b1 & 255) >> 4)];
            int outputIndex4 = outputIndex3 + 1;
            output[outputIndex3] = alphabet[((b1 & 15) << 2) | ((b2 & 255) >> 6)];
            outputIndex = outputIndex4 + 1;
            output[outputIndex4] = alphabet[b2 & 63];
            inputIndex += 3;
        }
        int tail = input.length % 3;
        // One leftover byte yields two symbols, the second holding its low 2 bits shifted up,
        // followed by two '=' (61) pads.
        if (tail == 1) {
            byte b02 = input[completeInput];
            int outputIndex5 = outputIndex + 1;
            output[outputIndex] = alphabet[(b02 & 255) >> 2];
            int outputIndex6 = outputIndex5 + 1;
            output[outputIndex5] = alphabet[(b02 & 3) << 4];
            int outputIndex7 = outputIndex6 + 1;
            output[outputIndex6] = 61;
            output[outputIndex7] = 61;
        } else if (tail == 2) {
            byte b03 = input[completeInput];
            byte b12 = input[completeInput + 1];
            int outputIndex8 = outputIndex + 1;
            output[outputIndex] = alphabet[(b03 & 255) >> 2];
            int outputIndex9 = outputIndex8 + 1;
            output[outputIndex8] = alphabet[((b03 & 3) << 4) | ((b12 & 255) >> 4)];
            int outputIndex10 = outputIndex9 + 1;
            output[outputIndex9] = alphabet[(b12 & 15) << 2];
            output[outputIndex10] = 61;
        }
        // Every output byte is ASCII, so UTF-8 decoding maps each byte to one character.
        return new String(output, java.nio.charset.StandardCharsets.UTF_8);
    }
}

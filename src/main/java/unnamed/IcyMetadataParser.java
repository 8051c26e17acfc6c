/*
 * Turns an in-stream metadata buffer into a one-entry MetadataGroup holding the raw bytes plus any
 * StreamTitle and StreamUrl values found in it. The text is decoded as UTF-8, then as ISO-8859-1
 * if that fails, and scanned for key='value'; pairs.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataParser extends MetadataParser {
    /**
     * Flag 32 is Pattern.DOTALL, so values may span line breaks, and the lazy groups end a value
     * at the first "';". Example: StreamTitle='A - B';StreamUrl=''; yields title "A - B" and an
     * empty url.
     */
    public static final Pattern STREAM_TITLE_PATTERN = Pattern.compile("(.+?)='(.*?)';", 32);
    public final CharsetDecoder utf8Decoder;
    public final CharsetDecoder latin1Decoder;

    public IcyMetadataParser() {
        this.utf8Decoder = StandardCharsets.UTF_8.newDecoder();
        this.latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();
    }

    @Override
    public final MetadataGroup parseMetadata(ParseContext context, ByteBuffer b) {
        String decoded_text = null;
        try {
            decoded_text = utf8Decoder.decode(b).toString();
        } catch (CharacterCodingException e1) {
            // Decoders keep state between calls, so each is reset and the buffer rewound before
            // the next decode or the byte copy.
            utf8Decoder.reset();
            b.rewind();
            try {
                decoded_text = latin1Decoder.decode(b).toString();
            } catch (CharacterCodingException e2) {
                // Neither charset fits; only the raw bytes are kept.
            } finally {
                latin1Decoder.reset();
                b.rewind();
            }
        } finally {
            utf8Decoder.reset();
            b.rewind();
        }

        // Copies from position 0 up to the limit, so the raw bytes cover the whole buffer even
        // when text decoding failed.
        byte[] array = new byte[b.limit()];
        b.get(array);

        if (decoded_text == null) {
            return new MetadataGroup(new MediaMetadata[]{new IcyMetadataEntry(array, null, null)});
        } else {
            Matcher streamMatcher = STREAM_TITLE_PATTERN.matcher(decoded_text);
            int searchStartOffset = 0;
            String name = null;
            String url = null;
            while (streamMatcher.find(searchStartOffset)) {
                String entryKey = streamMatcher.group(1);
                String entryValue = streamMatcher.group(2);
                // Keys are lowercased before comparing, so any capitalisation matches; a later
                // duplicate key overwrites the earlier value.
                if (entryKey != null) {
                    switch (MetadataParser.toLowerCase(entryKey)) {
                        case "streamtitle":
                            name = entryValue;
                            break;
                        case "streamurl":
                            url = entryValue;
                            break;
                        default:
                            break;
                    }
                }
                // Resuming at the end of the last match keeps pairs from being read twice.
                searchStartOffset = streamMatcher.end();
            }

            return new MetadataGroup(new MediaMetadata[]{new IcyMetadataEntry(array, name, url)});
        }
    }
}

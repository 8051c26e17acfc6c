package unnamed;

import okhttp3.MediaType;

public final class MediaTypeParser {
    /** Throws IllegalArgumentException for text that is no media type. */
    public static SeekMap parse(String text) {
        return new SeekMap(MediaType.get(text));
    }
}

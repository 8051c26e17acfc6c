package unnamed;

/** Codec lookups by MIME type. */
public final class CodecUtil {
    private CodecUtil() {}

    /** A MIME type a decoder may also be listed under for format, or null. */
    public static String alternativeMimeType(AudioTrackConfig format) {
        if ("audio/eac3-joc".equals(format.mimeType)) return "audio/eac3";
        if ("video/dolby-vision".equals(format.mimeType)) return format.width > 1920 || format.height > 1080 ? "video/hevc" : "video/avc";
        return null;
    }
}

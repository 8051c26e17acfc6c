package unnamed;

/** A decoder on the device: its name, MIME type and largest video size (-1 any). */
public final class CodecInfo {
    public final String name;
    public final String mimeType;
    public final boolean secure;
    public final int maxWidth;
    public final int maxHeight;

    public CodecInfo(String name, String mimeType, boolean secure, int maxWidth, int maxHeight) {
        this.name = name;
        this.mimeType = mimeType;
        this.secure = secure;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /** Whether the format's video size fits; checkPerformance is not measured here. */
    public boolean supportsFormat(AudioTrackConfig format, boolean checkPerformance) {
        return (this.maxWidth == -1 || format.width <= this.maxWidth) && (this.maxHeight == -1 || format.height <= this.maxHeight);
    }

    @Override
    public String toString() {
        return this.name;
    }
}

package unnamed;

/** ICY stream info: the raw metadata bytes and, when present, StreamTitle and StreamUrl. */
public final class IcyMetadataEntry implements MediaMetadata {
    public final byte[] rawMetadata;
    public final String title;
    public final String url;

    public IcyMetadataEntry(byte[] rawMetadata, String title, String url) {
        this.rawMetadata = rawMetadata;
        this.title = title;
        this.url = url;
    }

    @Override
    public String toString() {
        return "ICY: title=\"" + this.title + "\", url=\"" + this.url + "\", rawMetadata.length=\"" + this.rawMetadata.length + "\"";
    }
}

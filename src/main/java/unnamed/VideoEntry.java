package unnamed;

/** A video of a source (trailer, clip): its kind ("Trailer", "Teaser", ...), name, text and address. */
public final class VideoEntry {
    public final String type;
    public final String name;
    public final String title;
    public final String description;
    public final String url;

    public VideoEntry(String type, String name, String description, String url) {
        this.type = type;
        this.name = this.title = name;
        this.description = description;
        this.url = url;
    }
}

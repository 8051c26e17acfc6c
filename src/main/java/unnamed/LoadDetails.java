package unnamed;

/** What a media load fetched: its address, bytes and time taken. */
public final class LoadDetails {
    public final String uri;
    public final long bytesLoaded;
    public final long loadDurationMs;

    public LoadDetails(String uri, long bytesLoaded, long loadDurationMs) {
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
        this.loadDurationMs = loadDurationMs;
    }
}

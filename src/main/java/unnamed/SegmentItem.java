package unnamed;

/** One media segment of a playlist: its start relative to the playlist, and its duration. */
public final class SegmentItem {
    public final String url;
    public final long offset;
    public final long duration;

    public SegmentItem(String url, long offset, long duration) {
        this.url = url;
        this.offset = offset;
        this.duration = duration;
    }
}

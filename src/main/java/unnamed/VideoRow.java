package unnamed;

/** One row of the video list: loaded once its videos are bound; pendingReset asks for a reload. */
public final class VideoRow {
    public boolean loaded;
    public boolean pendingReset;
}

package unnamed;

/** The error a player listener receives, wrapping the playback failure. */
public final class pb0 extends Exception {
    public final hq error;

    public pb0(hq error) {
        super(error == null ? null : error.getMessage(), error);
        this.error = error;
    }
}

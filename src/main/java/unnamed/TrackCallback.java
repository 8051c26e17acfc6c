package unnamed;

public final class TrackCallback {
}

package unnamed;

public final class TrackInfo {
}

package unnamed;

public final class TrackSelector {
}

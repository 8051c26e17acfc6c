package unnamed;

/** Chooses the tracks each renderer plays. */
public interface TrackSelector {
}

package unnamed;

/** The track groups a period exposes. */
public interface TrackGroupArray {
}

package unnamed;

/** What is known about one track group of a renderer. */
public interface TrackInfo {
}

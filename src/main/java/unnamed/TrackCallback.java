package unnamed;

/** Hears about changes of a renderer's track state. */
public interface TrackCallback {
}

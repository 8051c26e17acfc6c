package unnamed;

/** How far a seek may move from the asked position to land on a sync point. */
public interface SeekParameters {
}

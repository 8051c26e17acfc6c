package unnamed;

/** Converts a media time to the unit a seeker works in. */
public interface TimeConverter {
    long seekToUs(long timeUs);
}

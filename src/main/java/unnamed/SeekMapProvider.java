package unnamed;

/** Maps a time in the media to the byte positions where reading may restart. */
public interface SeekMapProvider {
    boolean isSeekable();

    SeekPoints getSeekPoints(long timeUs);

    /** Duration in microseconds, or -9223372036854775807 (unset) if unknown. */
    long getDurationUs();
}

package unnamed;

/**
 * Seek map that also reports a duration, a position for a given time, and a frame size.
 */
public interface TimedSeekMap extends SeekMapProvider {
    long getDurationUs();

    long getPositionForTime(long positionMs);

    int getFrameSize();

    long getStartTimeUs();
}

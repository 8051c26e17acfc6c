package unnamed;

/**
 * Seek map that also reports a duration, the time at a given byte position, and a frame size.
 */
public interface TimedSeekMap extends SeekMapProvider {
    long getDurationUs();

    long getTimeUs(long position);

    int getFrameSize();

    long getStartTimeUs();
}

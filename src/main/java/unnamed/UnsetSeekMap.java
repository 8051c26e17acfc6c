/*
 * A seek map that maps every position to time 0, reports duration -1 and frame size -2147483647,
 * whatever duration it is given.
 */
package unnamed;

public final class UnsetSeekMap extends FixedDurationMap implements TimedSeekMap {
    @Override
    public final long getTimeUs(long position) {
        return 0L;
    }

    @Override
    public final long getDurationUs() {
        return -1L;
    }
    @Override
    public final int getFrameSize() {
        return -2147483647;
    }
    public UnsetSeekMap(long durationUs) {
        super(durationUs);
    }
}

/*
 * Value object for a slowed stretch of video, compared field by field.
 */
package unnamed;

/** A stretch of video from startTime to endTime (us) played speedDivisor times slower. */
public final class SlowMotionSegment {
    public final long startTime;
    public final long endTime;
    public final int speedDivisor;

    /**
     * The divisor comes first in the parameters but is stored last, so callers must pass it before
     * the two times.
     */
    public SlowMotionSegment(int speedDivisor, long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SlowMotionSegment)) return false;
        SlowMotionSegment s = (SlowMotionSegment) o;
        return s.startTime == this.startTime && s.endTime == this.endTime && s.speedDivisor == this.speedDivisor;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal segments get equal hashes.
        return java.util.Objects.hash(this.startTime, this.endTime, this.speedDivisor);
    }
}

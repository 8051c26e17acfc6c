package unnamed;

/** One period of a timeline: its uid, duration and offset in its window. */
public final class PeriodInfo {
    public Object uid;
    public long durationUs = -9223372036854775807L;
    public long positionInWindowUs;
}

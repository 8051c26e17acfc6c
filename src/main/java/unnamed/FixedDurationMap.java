package unnamed;

/** A stream with a known (or unset) duration that can only be read from its start. */
public class FixedDurationMap implements SeekMapProvider {
    public final long durationUs;

    public FixedDurationMap(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        SeekPoint start = new SeekPoint(0, 0);
        return new SeekPoints(start, start);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    public long getStartTimeUs() {
        return 0;
    }
}

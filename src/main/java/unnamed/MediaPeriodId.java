package unnamed;

/** Names one period: its uid in the timeline and the window it belongs to. */
public final class MediaPeriodId {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaPeriodId && ((MediaPeriodId) o).periodUid.equals(this.periodUid)
                && ((MediaPeriodId) o).windowSequenceNumber == this.windowSequenceNumber;
    }

    @Override
    public int hashCode() {
        return this.periodUid.hashCode() * 31 + (int) this.windowSequenceNumber;
    }
}

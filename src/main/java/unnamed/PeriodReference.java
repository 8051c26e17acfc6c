package unnamed;

/** Which period of the timeline an event belongs to. */
public final class PeriodReference {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public PeriodReference(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }
}

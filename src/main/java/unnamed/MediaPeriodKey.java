package unnamed;

/** Names one period of the timeline; two keys are equal when they name the same period. */
public final class MediaPeriodKey {
    public final Object periodUid;

    public MediaPeriodKey(Object periodUid) {
        this.periodUid = periodUid;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof MediaPeriodKey && periodUid.equals(((MediaPeriodKey) obj).periodUid);
    }

    @Override
    public final int hashCode() {
        return periodUid.hashCode();
    }
}

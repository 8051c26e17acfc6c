package unnamed;

/** The periods the player can play, in order. */
public interface PlaybackTimeline {
    int getPeriodCount();

    /** The index of the period with this uid, or -1 if it is not in the timeline. */
    int getIndexOfPeriod(Object periodUid);
}

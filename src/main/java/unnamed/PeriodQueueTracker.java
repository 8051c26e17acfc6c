package unnamed;

/** Follows which queued periods are playing, being read and current, for analytics events. */
public final class PeriodQueueTracker {
    public ImmutablePeriodList periodQueue = ImmutablePeriodList.copyOf(new PeriodIdList());
    public MediaPeriodId playingPeriodId;
    public MediaPeriodId readingPeriodId;
    public MediaPeriodId currentPeriodId;
    public PeriodInfo period = new PeriodInfo();

    /** The playing period when the queue holds it, else the queue's first, else null. */
    public static MediaPeriodId findCurrentPeriodId(PlayerImpl player, ImmutablePeriodList queue, MediaPeriodId playingPeriodId, PeriodInfo period) {
        if (queue.isEmpty()) return null;
        return playingPeriodId != null && queue.contains(playingPeriodId) ? playingPeriodId : queue.get(0);
    }

    /** Forgets ids of periods the new timeline no longer has. */
    public void updateForTimeline(PlaybackTimeline timeline) {
        if (timeline == null) return;
        if (this.playingPeriodId != null && timeline.getIndexOfPeriod(this.playingPeriodId.periodUid) == -1) this.playingPeriodId = null;
        if (this.readingPeriodId != null && timeline.getIndexOfPeriod(this.readingPeriodId.periodUid) == -1) this.readingPeriodId = null;
        if (this.currentPeriodId != null && timeline.getIndexOfPeriod(this.currentPeriodId.periodUid) == -1) this.currentPeriodId = null;
    }
}

package unnamed;

/** Makes the periods of one piece of media. */
public interface MediaSource {
    MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs);

    void maybeThrowSourceInfoRefreshError();
}

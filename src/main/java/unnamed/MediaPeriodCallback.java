package unnamed;

/** Told when a period is prepared, and when it wants to load more. */
public interface MediaPeriodCallback extends ContinueLoadingCallback {
    void onPrepared(MediaPeriod mediaPeriod);
}

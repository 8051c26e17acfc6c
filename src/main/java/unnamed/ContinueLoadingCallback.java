package unnamed;

/** Told when a loader wants continueLoading to be called. */
public interface ContinueLoadingCallback {
    void onContinueLoadingRequested(SequenceableLoader loader);
}

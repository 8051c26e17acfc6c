package unnamed;

/** Something that loads media ahead of playback, one chunk after another. */
public interface SequenceableLoader {
    boolean isLoading();

    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    /** Asks to load more; false if nothing more can be loaded now. */
    boolean continueLoading(LoadingInfo loadingInfo);

    void reevaluateBuffer(long positionUs);
}

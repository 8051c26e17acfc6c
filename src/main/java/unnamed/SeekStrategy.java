package unnamed;

/** Finds, by peeking around a byte position, where a target timestamp lies (binary search step). */
public interface SeekStrategy {
    SeekResult getSeekPoints(ExtractorInput input, long targetTimestamp);

    /** Drops buffers held between searches. */
    void reset();
}

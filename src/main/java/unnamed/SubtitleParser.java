package unnamed;

/** Parses a whole subtitle file into timed cue groups, handed one by one to output. */
public interface SubtitleParser {
    void parse(byte[] data, int offset, int length, SeekPosition options, ResultConsumer output);

    /** How a new cue group relates to earlier ones (replace or merge). */
    int getCueReplacementBehavior();

    void reset();
}

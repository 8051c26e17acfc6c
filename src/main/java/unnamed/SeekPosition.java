package unnamed;

/** Which cues a parse hands out: from startTimeUs on, plus (if outputAllCues) the earlier ones. */
public final class SeekPosition {
    public static final SeekPosition DEFAULT = new SeekPosition(-9223372036854775807L, false);
    public final long startTimeUs;
    public final boolean outputAllCues;

    public SeekPosition(long startTimeUs, boolean outputAllCues) {
        this.startTimeUs = startTimeUs;
        this.outputAllCues = outputAllCues;
    }
}

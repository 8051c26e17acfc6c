package unnamed;

/** Which cues to emit: from startTimeUs on, or all of them with outputAll. */
public final class OutputOptions {
    public final long startTimeUs;
    public final boolean outputAll;

    public OutputOptions(long startTimeUs, boolean outputAll) {
        this.startTimeUs = startTimeUs;
        this.outputAll = outputAll;
    }
}

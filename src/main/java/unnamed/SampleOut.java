package unnamed;

/** Out-values of a read: the byte position to seek to, or a frame's first sample number. */
public final class SampleOut {
    public long position;
    public long sampleNumber;

    public SampleOut() {}

    public SampleOut(long position) {
        this.position = position;
    }
}

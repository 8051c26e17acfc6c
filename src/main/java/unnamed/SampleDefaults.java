package unnamed;

/** Default sample values of a fragmented MP4 track (trex/tfhd). */
public final class SampleDefaults {
    public final int descriptionIndex;
    public final int duration;
    public final int size;
    public final int flags;

    public SampleDefaults(int descriptionIndex, int duration, int size, int flags) {
        this.descriptionIndex = descriptionIndex;
        this.duration = duration;
        this.size = size;
        this.flags = flags;
    }
}

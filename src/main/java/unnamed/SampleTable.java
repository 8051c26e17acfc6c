package unnamed;

/** The samples of an MP4 track from its sample table: offsets, sizes, times and flags. */
public final class SampleTable {
    /** The track the table belongs to: its format and encryption per sample description. */
    public static final class Track {
        public final AudioTrackConfig format;
        public final EncryptionBox[] encryptionBoxes;

        public Track(AudioTrackConfig format, EncryptionBox[] encryptionBoxes) {
            this.format = format;
            this.encryptionBoxes = encryptionBoxes;
        }
    }

    public final Track track;
    public final long[] offsets;
    public final int[] sizes;
    public final long[] timestampsUs;
    public final int[] flags;

    public SampleTable(Track track, long[] offsets, int[] sizes, long[] timestampsUs, int[] flags) {
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.timestampsUs = timestampsUs;
        this.flags = flags;
    }
}

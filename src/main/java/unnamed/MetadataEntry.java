package unnamed;

/** One (int, long) pair of playback metadata, as written to a parcel. */
public final class MetadataEntry {
    public final int key;
    public final long value;

    public MetadataEntry(int key, long value) {
        this.key = key;
        this.value = value;
    }
}

/*
 * Holds a group's entries in an array and compares groups by content, so equal entries in the same
 * order give equal groups with equal hashes.
 */
package unnamed;

import java.util.Arrays;

/** The metadata entries of one sample or stream. */
public final class MetadataGroup implements MetadataEntries {
    public final MediaMetadata[] entries;

    public MetadataGroup(MediaMetadata[] entries) {
        // The given array itself is kept, so later changes to it show in this group.
        this.entries = entries;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MetadataGroup && Arrays.equals(this.entries, ((MetadataGroup) o).entries);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.entries);
    }
}

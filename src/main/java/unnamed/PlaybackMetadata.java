/*
 * Immutable record of playback values, built either from a Parcel or from values passed in
 * directly.
 */
package unnamed;

import android.os.Parcel;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackMetadata {
    public final long timeUs;
    public final boolean hasVideo;
    public final boolean hasAudio;
    public final boolean hasSubtitles;
    public final List entries;
    public final long durationUs;
    public final boolean muted;
    public final long offsetUs;
    public final int widthPx;
    public final int heightPx;
    public final int bitrate;

    /**
     * Fields are read in a fixed order, which the code that wrote the Parcel must match: a long,
     * three flag bytes, a count followed by that many int/long pairs, a long, a flag byte, a long
     * and three ints. A flag is true only when its byte is exactly 1.
     */
    public PlaybackMetadata(Parcel p) {
        this.timeUs = p.readLong();
        boolean isMuted = false;
        this.hasVideo = p.readByte() == 1;
        this.hasAudio = p.readByte() == 1;
        this.hasSubtitles = p.readByte() == 1;
        // A negative count makes the ArrayList constructor throw IllegalArgumentException.
        int size = p.readInt();
        ArrayList listEntries = new ArrayList(size);
        int i = 0;
        while (i < size) {
            MetadataEntry entry = new MetadataEntry(p.readInt(), p.readLong());
            listEntries.add(entry);
            ++i;
        }

        // Entries are reachable only through an unmodifiable list, so callers cannot add or remove
        // entries through this field.
        this.entries = DesugarCollections.unmodifiableList(listEntries);
        this.durationUs = p.readLong();
        if (p.readByte() == 1) {
            isMuted = true;
        }

        this.muted = isMuted;
        this.offsetUs = p.readLong();
        this.widthPx = p.readInt();
        this.heightPx = p.readInt();
        this.bitrate = p.readInt();
    }

    /**
     * Same fields as the Parcel form; the caller's list is wrapped as unmodifiable just as the
     * parsed list is.
     */
    public PlaybackMetadata(long timeUs, boolean hasVideo, boolean hasAudio, boolean hasSubtitles, ArrayList entriesList, long durationUs, boolean isMuted, long offsetUs, int width, int height, int bitrate) {
        this.timeUs = timeUs;
        this.hasVideo = hasVideo;
        this.hasAudio = hasAudio;
        this.hasSubtitles = hasSubtitles;

        this.entries = DesugarCollections.unmodifiableList(entriesList);
        this.durationUs = durationUs;
        this.muted = isMuted;
        this.offsetUs = offsetUs;
        this.widthPx = width;
        this.heightPx = height;
        this.bitrate = bitrate;
    }
}

/*
 * Wraps one Media3 Tracks.Group for the app. The constructor copies the group's media track group
 * and length, and takes each track's selected flag once, so trackSelected shows the selection as
 * it was at construction. Support and formats are read from the group on each call. toConfig
 * copies a Format's id, label, language, sample MIME type, bitrate, size, channel count and sample
 * rate into a MediaRequestBuilder, then builds an AudioTrackConfig from it.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;

/** One group of the current tracks: a real Media3 Tracks.Group. */
public final class TrackGroupInfo {
    public final Tracks.Group group;
    public final TrackGroup mediaTrackGroup;
    public final int length;
    public final boolean[] trackSelected;

    public TrackGroupInfo(Tracks.Group group) {
        this.group = group;
        this.mediaTrackGroup = group.getMediaTrackGroup();
        this.length = group.length;
        // There is one flag per track, and index i matches the group's track i. A group of length
        // 0 leaves the array empty.
        this.trackSelected = new boolean[length];
        for (int i = 0; i < length; i++) {
            trackSelected[i] = group.isTrackSelected(i);
        }
    }

    public final boolean isTrackSupported(int index) {
        return group.isTrackSupported(index);
    }

    public final AudioTrackConfig getTrackFormat(int index) {
        return toConfig(group.getTrackFormat(index));
    }

    // The app reads formats as its own AudioTrackConfig; null stays null.
    public static AudioTrackConfig toConfig(Format format) {
        if (format == null) {
            return null;
        }
        MediaRequestBuilder builder = new MediaRequestBuilder();
        builder.id = format.id;
        builder.label = format.label;
        builder.language = format.language;
        builder.mimeType = format.sampleMimeType;
        builder.bitrate = format.bitrate;
        builder.width = format.width;
        builder.height = format.height;
        builder.channelCount = format.channelCount;
        builder.sampleRate = format.sampleRate;
        return new AudioTrackConfig(builder);
    }
}

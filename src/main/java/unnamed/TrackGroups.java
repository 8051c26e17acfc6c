package unnamed;

import androidx.media3.exoplayer.source.TrackGroupArray;

/** The track groups of the playing period: a real Media3 TrackGroupArray. */
public final class TrackGroups {
    public static final TrackGroups EMPTY = new TrackGroups(TrackGroupArray.EMPTY);
    public final TrackGroupArray groups;

    public TrackGroups(TrackGroupArray groups) {
        this.groups = groups;
    }
}

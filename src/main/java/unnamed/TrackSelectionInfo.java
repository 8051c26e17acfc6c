package unnamed;

import androidx.media3.common.Tracks;

import com.google.common.collect.ImmutableList;

/** The player's current tracks: a real Media3 Tracks, with its groups wrapped for the app. */
public final class TrackSelectionInfo {
    public final Tracks tracks;
    public final ImmutableList<TrackGroupInfo> groups;

    public TrackSelectionInfo(Tracks tracks) {
        this.tracks = tracks;
        ImmutableList.Builder<TrackGroupInfo> builder = ImmutableList.builder();
        for (Tracks.Group group : tracks.getGroups()) {
            builder.add(new TrackGroupInfo(group));
        }
        this.groups = builder.build();
    }
}

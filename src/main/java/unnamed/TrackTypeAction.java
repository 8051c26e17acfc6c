package unnamed;

import androidx.media3.common.TrackSelectionOverride;

/**
 * A choice in a track dialog, for one track type: with a group it plays that group's track;
 * otherwise kind 1 turns the type off and any other kind goes back to automatic selection.
 */
public final class TrackTypeAction implements Runnable {
    public final ExoPlayer2 player;
    public final int trackType;
    public final TrackGroupInfo group;
    public final int trackIndex;
    public final int kind;

    public TrackTypeAction(ExoPlayer2 player, int trackType, int kind) {
        this(player, trackType, null, -1, kind);
    }

    public TrackTypeAction(ExoPlayer2 player, int trackType, TrackGroupInfo group, int trackIndex, int kind) {
        this.player = player;
        this.trackType = trackType;
        this.group = group;
        this.trackIndex = trackIndex;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TrackParametersBuilder builder = new TrackParametersBuilder(player.getTrackParameters());
        builder.clearOverridesOfType(trackType);
        builder.setTrackTypeDisabled(trackType, group == null && kind == 1);
        if (group != null) {
            builder.addOverride(new TrackSelectionOverride(group.mediaTrackGroup, trackIndex));
        }
        player.setTrackParameters(new TrackParameters(builder));
    }
}

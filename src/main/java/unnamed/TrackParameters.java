package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

/** The player's track selection parameters: a real Media3 TrackSelectionParameters. */
public final class TrackParameters {
    public final TrackSelectionParameters params;
    public final ImmutableSet<Integer> disabledTrackTypes;
    public final ImmutableMap<TrackGroup, TrackSelectionOverride> overrides;

    public TrackParameters(TrackSelectionParameters params) {
        this.params = params;
        this.disabledTrackTypes = params.disabledTrackTypes;
        this.overrides = params.overrides;
    }

    // The builder's plain fields are written onto it last, so they win over its setters.
    public TrackParameters(TrackParametersBuilder builder) {
        this(builder.setMaxVideoSize(builder.maxVideoWidth, builder.maxVideoHeight)
                .setMaxVideoBitrate(builder.maxVideoBitrate)
                .setIgnoredTextSelectionFlags(builder.preferredTrackType)
                .setPreferredTextRoleFlags(builder.preferredRole)
                .build());
    }
}

package unnamed;

import androidx.media3.common.TrackSelectionParameters;

/**
 * Media3's parameter builder with the fields the app writes directly: the video size and bitrate
 * caps, preferredTrackType (the ignored text selection flags) and preferredRole (the preferred
 * text role flags).
 */
public final class TrackParametersBuilder extends TrackSelectionParameters.Builder {
    public int maxVideoWidth;
    public int maxVideoHeight;
    public int maxVideoBitrate;
    public int preferredTrackType;
    public int preferredRole;

    public TrackParametersBuilder(TrackParameters parameters) {
        super(parameters.params);
        TrackSelectionParameters p = parameters.params;
        maxVideoWidth = p.maxVideoWidth;
        maxVideoHeight = p.maxVideoHeight;
        maxVideoBitrate = p.maxVideoBitrate;
        preferredTrackType = p.ignoredTextSelectionFlags;
        preferredRole = p.preferredTextRoleFlags;
    }

    public final void setDisabled(int trackType, boolean disabled) {
        setTrackTypeDisabled(trackType, disabled);
    }

    public final void setRendererDisabled(int trackType, boolean disabled) {
        setTrackTypeDisabled(trackType, disabled);
    }

    // Back to automatic selection for the type: its overrides are dropped.
    public final void setTrackType(int trackType) {
        clearOverridesOfType(trackType);
    }

    public final void setPreferredLanguages(String[] languages) {
        setPreferredTextLanguages(languages);
    }
}

package unnamed;

import androidx.media3.common.Tracks;

/** What track selection chose for the playing period, as Media3's Tracks. */
public final class TrackSelectorOutcome {
    public final Tracks tracks;

    public TrackSelectorOutcome(Tracks tracks) {
        this.tracks = tracks;
    }
}

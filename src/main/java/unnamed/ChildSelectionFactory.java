/*
 * Fills a TrackSelectionView for one track type and returns a listener for it. createListener
 * picks audio or text tracks from showAudio and keeps only the player's current groups of that
 * type. It sets up the view with the current disabled state and overrides, then wraps the view in
 * a TrackSelectionListener. The dialog view passed in must contain exo_track_selection_view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.ui.TrackSelectionView;

import com.maxflash.tv.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Builds the track dialog's view for the player's audio (or subtitle) tracks, with the current
 * choice ticked, and the listener that applies the new choice on OK.
 */
public final class ChildSelectionFactory {
    public final Context context;
    public final String title;
    public final ExoPlayer2 player;
    public boolean showAudio = true;
    public boolean showSubtitles = true;

    public ChildSelectionFactory(Context context, String title, ExoPlayer2 player) {
        this.context = context;
        this.title = title;
        this.player = player;
    }

    public final TrackSelectionListener createListener(View dialogView) {
        TrackSelectionView view = dialogView.findViewById(R.id.exo_track_selection_view);
        // Audio wins when both flags are true; text tracks are shown only when showAudio is false.
        int type = showAudio ? C.TRACK_TYPE_AUDIO : C.TRACK_TYPE_TEXT;
        ArrayList<Tracks.Group> groups = new ArrayList<>();
        for (Tracks.Group group : player.exo.getCurrentTracks().getGroups()) {
            if (group.getType() == type) groups.add(group);
        }
        Map<TrackGroup, TrackSelectionOverride> overrides = player.exo.getTrackSelectionParameters().overrides;
        view.setAllowMultipleOverrides(false);
        // The "none" row appears only for a subtitle-only dialog, because showAudio must be false.
        view.setShowDisableOption(showSubtitles && !showAudio);
        // The isDisabled argument comes from the player's disabled track types, so a turned-off
        // type opens with "none" ticked. The two nulls leave the view with no format comparator
        // and no listener of its own.
        view.init(groups, player.exo.getTrackSelectionParameters().disabledTrackTypes.contains(type), overrides, null, null);
        return new TrackSelectionListener(new TrackDialogBuilder(new DispatchAdapter(player, 0)), view);
    }
}

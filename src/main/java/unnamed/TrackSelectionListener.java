/*
 * When the track dialog is confirmed, copies the TrackSelectionView's choices into the player's
 * track parameters for track type 1. It sets that type's disabled flag, drops its existing
 * overrides and adds each override from the view. Nothing changes if the player reports command 29
 * as unavailable.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.ui.TrackSelectionView;

import java.util.Map;

public final class TrackSelectionListener
implements DialogInterface.OnClickListener {
    public final TrackDialogBuilder builder;
    public final TrackSelectionView view;

    public TrackSelectionListener(TrackDialogBuilder trackDialogBuilder, TrackSelectionView trackSelectionView) {
        this.builder = trackDialogBuilder;
        this.view = trackSelectionView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        DispatchAdapter adapter = this.builder.adapter;
        TrackSelectionView selectionView = this.view;
        boolean isDisabled = selectionView.getIsDisabled();
        Map<TrackGroup, TrackSelectionOverride> overrides = selectionView.getOverrides();
        // The adapter's target must be an ExoPlayer2, otherwise the cast throws
        // ClassCastException.
        ExoPlayer2 player = (ExoPlayer2)(PlayerInterface)adapter.target;
        if (!player.isCommandAvailable(29)) {
            return;
        }
        TrackParameters parameters = player.getTrackParameters();
        TrackParametersBuilder parametersBuilder = new TrackParametersBuilder(parameters);
        parametersBuilder.setTrackTypeDisabled(1, isDisabled);
        // Clearing first makes the dialog's overrides replace, not add to, earlier overrides of
        // this type.
        parametersBuilder.clearOverridesOfType(1);
        for (TrackSelectionOverride override : overrides.values()) {
            parametersBuilder.addOverride(override);
        }
        player.setTrackParameters(new TrackParameters(parametersBuilder));
    }
}

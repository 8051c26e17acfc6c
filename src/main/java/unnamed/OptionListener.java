package unnamed;

import androidx.media3.common.Player;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

/**
 * The live overlay's menus, by kind: 0 the channel settings (audio, subtitles, quality, EPG,
 * retry, volume), 1 the picture fit (fit, fill, zoom). As a Consumer it shows the dialog given.
 */
public final class OptionListener implements IntConsumer, Consumer {
    public final LiveControlsOverlay overlay;
    public final int kind;

    public OptionListener(LiveControlsOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void accept(int index) {
        if (kind == 1) {
            // Media3 resize modes: 0 fit, 3 fill, 4 zoom.
            overlay.activity.playerView.setResizeMode(new int[] {0, 3, 4}[index]);
            return;
        }
        switch (index) {
            case 0:
                LiveControlsOverlay.showTrackDialog(overlay.activity, 1, this);
                return;
            case 1:
                LiveControlsOverlay.showTrackDialog(overlay.activity, 3, this);
                return;
            case 2:
                LiveControlsOverlay.showTrackDialog(overlay.activity, 2, this);
                return;
            case 3:
                overlay.activity.loadEpg(overlay.activity.currentItem, true);
                return;
            case 4:
                // Opens the channel again at the live edge.
                ExoPlayer2 player = overlay.player;
                if (player.getPlaybackState() == Player.STATE_IDLE || player.getPlayerError() != null) {
                    player.prepare();
                }
                player.exo.seekToDefaultPosition();
                player.play();
                return;
            default:
                overlay.showVolumeDialog();
        }
    }

    @Override
    public final void accept(Object dialog) {
        overlay.setActiveDialog((ChoiceDialogs) dialog);
    }
}

package unnamed;

import androidx.media3.common.Player;
import androidx.media3.ui.TimeBar;

/**
 * Scrubbing on the VOD timeline: while dragging, playback updates leave the bar alone and the
 * position label follows the thumb; the seek happens when the thumb is let go.
 */
public final class SeekBarListener implements TimeBar.OnScrubListener {
    public final VodControls controls;

    public SeekBarListener(VodControls controls) {
        this.controls = controls;
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        controls.scrubbing = true;
        controls.resetHideTimer();
        controls.positionView.setText(VodControls.formatTime(position));
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        controls.resetHideTimer();
        controls.positionView.setText(VodControls.formatTime(position));
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        controls.scrubbing = false;
        if (!canceled && controls.player.isControllable()) controls.player.seekTo(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, position);
        controls.resetHideTimer();
        controls.refreshUi();
    }
}

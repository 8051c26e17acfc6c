package unnamed;

import androidx.media3.common.Player;

/** Keeps the VOD controls (kind 1) in step with the player after each batch of its events. */
public final class VodPlayerListener implements PlayerListener {
    public final VodControls controls;
    public final int kind;

    public VodPlayerListener(VodControls controls, int kind) {
        this.controls = controls;
        this.kind = kind;
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        controls.refreshUi();
    }
}

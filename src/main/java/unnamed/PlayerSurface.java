/*
 * A FrameLayout that holds one Media3 PlayerView filling it, and passes the app's player and
 * display settings through to that view.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

/** The view the player draws into: Media3's PlayerView, shown for the app's player. */
public final class PlayerSurface extends FrameLayout {
    public final PlayerView view;

    public PlayerSurface(Context context) {
        super(context);
        view = new PlayerView(context);
        // Both sizes are -1, MATCH_PARENT, so the inner view always covers the surface.
        addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    public final void setPlayer(ExoPlayer2 player) {
        // A null player clears the view's player; otherwise the Media3 player inside ExoPlayer2 is
        // attached.
        view.setPlayer(player == null ? null : player.exo);
    }

    public final void setUseController(boolean useController) {
        view.setUseController(useController);
    }

    public final void setShowBuffering(int showBuffering) {
        view.setShowBuffering(showBuffering);
    }

    public final void setResizeMode(int resizeMode) {
        view.setResizeMode(resizeMode);
    }

    public final int getResizeMode() {
        return view.getResizeMode();
    }
}

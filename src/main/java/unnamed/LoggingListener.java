/*
 * Listens to the intro video's player, logs each state change and the error code name of any
 * failure, and calls finishIntro on the controller when playback ends or fails.
 */
package unnamed;

import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/** Logs the intro player's states and ends the intro when the video ends or fails. */
public final class LoggingListener implements PlayerListener {
    public final IntroController controller;

    public LoggingListener(IntroController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        Log.i("LumiIntro", "state=" + state);
        // Only STATE_ENDED ends the intro; idle, buffering and ready are just logged. Failures
        // arrive through onPlayerError instead.
        if (state == Player.STATE_ENDED) {
            controller.finishIntro();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Log.w("LumiIntro", "intro failed: " + error.getErrorCodeName());
        controller.finishIntro();
    }
}

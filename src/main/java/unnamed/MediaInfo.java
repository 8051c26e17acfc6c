package unnamed;

import android.os.SystemClock;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.jalrivik.tv.MainActivity;

/**
 * The live reconnect watchdog. Every 3 s it checks the channel: an error, an end of stream, or a
 * position that has not moved for 15 s while it should play counts as a dropped stream, which is
 * opened again, at the live edge, with waits of 2, 4, 8 and then 16 s between tries.
 */
public final class MediaInfo implements PlayerListener, Runnable {
    public final ExoPlayer2 player;
    public final CatalogItem item;
    public final MainActivity activity;
    public boolean cancelled;
    public boolean retrying;
    public int attempts;
    public long lastPositionMs = -1;
    public long lastProgressMs = SystemClock.elapsedRealtime();
    public long nextRetryMs;

    public MediaInfo(ExoPlayer2 player, CatalogItem item, MainActivity activity) {
        this.player = player;
        this.item = item;
        this.activity = activity;
        player.listeners.add(this);
        activity.mainHandler.postDelayed(this, 3000L);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            retrying = false;
            attempts = 0;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        setRetrying();
    }

    @Override
    public final void run() {
        if (cancelled) {
            return;
        }
        long nowMs = SystemClock.elapsedRealtime();
        long positionMs = player.getCurrentPosition();
        if (positionMs != lastPositionMs || !player.getPlayWhenReady()) {
            lastPositionMs = positionMs;
            lastProgressMs = nowMs;
        }
        boolean dropped = player.getPlayerError() != null || player.getPlaybackState() == Player.STATE_ENDED
                || nowMs - lastProgressMs >= 15000L;
        if (dropped && !retrying) {
            setRetrying();
        }
        if (retrying && nowMs >= nextRetryMs) {
            // The next try waits twice as long, up to 16 s.
            nextRetryMs = nowMs + (2000L << Math.min(attempts, 3));
            attempts++;
            lastProgressMs = nowMs;
            player.exo.seekToDefaultPosition();
            player.prepare();
            player.play();
        }
        activity.mainHandler.postDelayed(this, 3000L);
    }

    public final void setRetrying() {
        if (!retrying) {
            retrying = true;
            LiveControlsOverlay overlay = activity.channelOverlay;
            if (overlay != null) {
                overlay.updateBufferState();
            }
        }
    }

    public final void stop() {
        cancelled = true;
        activity.mainHandler.removeCallbacks(this);
    }
}

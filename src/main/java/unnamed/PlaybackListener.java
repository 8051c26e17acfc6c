package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.jalrivik.tv.MainActivity;

/**
 * The activity's listener on the player of one item. When a VOD item ends its history position
 * is saved at the end, so it counts as watched; a VOD error is reported to the user (live errors
 * are the reconnect watchdog's).
 */
public final class PlaybackListener implements PlayerListener {
    public final ExoPlayer2 player;
    public final CatalogItem item;
    public final MainActivity activity;

    public PlaybackListener(ExoPlayer2 player, CatalogItem item, MainActivity activity) {
        this.player = player;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED && !item.type.equals("live")) {
            long durationMs = player.getDuration();
            IptvRepository repository = activity.appState;
            repository.cacheDatabase.saveHistory(repository.cacheKey, item, durationMs, durationMs);
            VodControls controls = activity.seekOverlay;
            // Settings' "Avançar episódio automaticamente" (autoplay): an ended episode moves on
            // as the "next" button does, through the parental check. Posted, so the player is
            // not released inside its own callback.
            if (controls != null && activity.appState.prefs.getBoolean("autoplay", true) && controls.hasAdjacentEpisode(1)) {
                activity.mainHandler.post(new VodAction(controls, 0));
            } else if (controls != null) {
                controls.refreshUi();
                controls.show();
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        if (!item.type.equals("live")) {
            activity.toast("Não foi possível reproduzir este conteúdo.");
        }
    }
}

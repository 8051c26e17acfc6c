/*
 * Forwards Media3 analytics callbacks to the app's listeners. The constructor registers the
 * instance on player.exo, and each callback then walks listeners.listeners and wraps Media3's data
 * in the app's own holders. A state change reaches every listener: a Listener gets the raw state,
 * and any other object gets it through a DispatchAdapter. Errors, format changes, dropped frames
 * and decoder counters reach only Listener instances; other entries are skipped for those events.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaLoadData;

/**
 * The player's analytics: Media3's analytics events, handed to the app's listeners. A Listener
 * gets its own callbacks; any other listener gets the playback state through DispatchAdapter.
 */
public final class PlayerAnalytics implements AnalyticsListener {
    public final ExoPlayer2 player;
    public final ListenerSet listeners = new ListenerSet(null);

    public PlayerAnalytics(ExoPlayer2 player) {
        this.player = player;
        player.exo.addAnalyticsListener(this);
    }

    @Override
    public final void onPlaybackStateChanged(EventTime eventTime, int state) {
        // Runs before the loop, so every listener is told only after the player's state has been
        // synced.
        player.syncState();
        for (Object listener : listeners.listeners) {
            if (listener instanceof Listener) {
                ((Listener) listener).onStateChanged(state);
            } else {
                // A new adapter per listener, built from player.playbackState as it stands after
                // the sync above.
                new DispatchAdapter(player.playbackState, 3).dispatch(listener);
            }
        }
    }

    @Override
    public final void onPlayerError(EventTime eventTime, PlaybackException error) {
        for (Object listener : listeners.listeners) {
            if (listener instanceof Listener) {
                ((Listener) listener).onPlaybackError(new PlaybackError(error));
            }
        }
    }

    @Override
    public final void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData data) {
        for (Object listener : listeners.listeners) {
            if (listener instanceof Listener) {
                ((Listener) listener).onMediaState(new MediaState(data));
            }
        }
    }

    @Override
    public final void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        for (Object listener : listeners.listeners) {
            if (listener instanceof Listener) {
                ((Listener) listener).onDroppedFrames(droppedFrames, elapsedMs);
            }
        }
    }

    @Override
    public final void onVideoDisabled(EventTime eventTime, androidx.media3.exoplayer.DecoderCounters counters) {
        // The parameter is Media3's DecoderCounters, spelled out in full, while the wrapper built
        // below is the app's class of the same name.
        for (Object listener : listeners.listeners) {
            if (listener instanceof Listener) {
                ((Listener) listener).onDecoderCounters(new DecoderCounters(counters));
            }
        }
    }

    /** The analytics callbacks an app listener can take; each does nothing unless overridden. */
    public interface Listener {
        /**
         * PlayerAnalytics calls five of these: onStateChanged, onMediaState, onPlaybackError,
         * onDroppedFrames and onDecoderCounters; the others are not called from here.
         */
        default void onStateChanged(int state) {
        }

        default void onMediaState(MediaState mediaState) {
        }

        default void onPlaybackError(PlaybackError error) {
        }

        default void onEventPolicy(EventSnapshot snapshot, ErrorPolicy errorPolicy) {
        }

        default void onTimedEvent(int code, long time, EventSnapshot snapshot) {
        }

        default void onErrorPolicy(ErrorPolicy errorPolicy) {
        }

        default void onPlayerEvents(PlayerInterface player, FormatHolder events) {
        }

        default void onDecoderCounters(DecoderCounters decoderCounters) {
        }

        default void onDroppedFrames(int dropped, long elapsed) {
        }
    }
}

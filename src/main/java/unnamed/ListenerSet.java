package unnamed;

import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of one player. Media3 listeners are also registered on the real player, which
 * calls them itself; events queued here are sent, in order, by flushEvents.
 */
public final class ListenerSet {
    public final Player player;
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    public final ArrayList<DispatchAdapter> queued = new ArrayList<>();

    public ListenerSet(Player player) {
        this.player = player;
    }

    public final void add(Object listener) {
        listeners.add(listener);
        if (player != null && listener instanceof Player.Listener) {
            player.addListener((Player.Listener) listener);
        }
    }

    public final void remove(Object listener) {
        listeners.remove(listener);
        if (player != null && listener instanceof Player.Listener) {
            player.removeListener((Player.Listener) listener);
        }
    }

    // flag is the Player.Event the event stands for; the events keep their queued order.
    public final void queueEvent(int flag, DispatchAdapter event) {
        queued.add(event);
    }

    public final void flushEvents() {
        ArrayList<DispatchAdapter> events = new ArrayList<>(queued);
        queued.clear();
        for (DispatchAdapter event : events) {
            for (Object listener : listeners) {
                // A player's queued events are for the app's PlayerListeners only.
                if (player == null || listener instanceof PlayerListener) {
                    event.dispatch(listener);
                }
            }
        }
    }
}

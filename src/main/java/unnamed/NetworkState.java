package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/** Whether a network is up, as NetworkStateCallback last saw it; listeners run on each change. */
public final class NetworkState {
    public volatile boolean available;
    public final CopyOnWriteArraySet<Runnable> listeners = new CopyOnWriteArraySet<>();

    public void setAvailable(boolean available) {
        if (this.available == available) return;
        this.available = available;
        for (Runnable listener : listeners) listener.run();
    }
}

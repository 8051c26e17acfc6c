package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Posts true on onAvailable and false on onLost through bu0.u(), instead of acting on the callback
 * thread.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final rl0 owner;

    public NetworkStateCallback(rl0 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        bu0.u().post(new c3(this, true, 1));
    }

    @Override
    public final void onLost(Network network) {
        bu0.u().post(new c3(this, false, 1));
    }
}

package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

/**
 * Posts true on onAvailable and false on onLost through the main thread's Handler, instead of acting on the callback
 * thread.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final rl0 owner;

    public NetworkStateCallback(rl0 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        new Handler(Looper.getMainLooper()).post(new c3(this, true, 1));
    }

    @Override
    public final void onLost(Network network) {
        new Handler(Looper.getMainLooper()).post(new c3(this, false, 1));
    }
}

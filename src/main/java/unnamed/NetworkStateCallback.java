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
    public final NetworkState owner;

    public NetworkStateCallback(NetworkState owner) {
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        new Handler(Looper.getMainLooper()).post(new NetworkChangeTask(this, true, 1));
    }

    @Override
    public final void onLost(Network network) {
        new Handler(Looper.getMainLooper()).post(new NetworkChangeTask(this, false, 1));
    }
}

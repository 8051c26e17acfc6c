package unnamed;

import android.util.Log;

import com.jalrivik.tv.MainActivity;

/** Progress of a quiet background catalogue refresh; only logged, the screen is not touched. */
public final class CatalogRefreshListener implements ResultProducer {
    public final MainActivity activity;

    public CatalogRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(String message) {
        Log.i("LumiStartup", message);
    }

    @Override
    public final void onError(String message) {
        Log.w("LumiStartup", message);
    }
}

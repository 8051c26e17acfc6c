package unnamed;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.jalrivik.tv.MainActivity;

/**
 * One instance serves a single action code: run does the background work and accept handles its
 * result afterwards.
 */
public final class CacheClearTask implements ResultConsumer2, ProgressListener {

    // Selects which of the actions below this instance performs.
    public final int action;
    public final SettingsScreen owner;

    public CacheClearTask(SettingsScreen settingsScreen, int i) {
        this.action = i;
        this.owner = settingsScreen;
    }

    // Runs the background work; every action clears the stored cache entry and the Glide disk cache.
    @Override
    public Object run() {
        // Case 3 and the default do the same work, so the action never changes what run does.
        final int i = this.action;
        final SettingsScreen settingsScreen = this.owner;
        switch (i) {
            case 3: {
                // Removes the stored cache entry, then clears the Glide disk cache, which must not run on the main thread.
                final IptvRepository settings = settingsScreen.settings;
                // The entry is deleted before the Glide clear, so it is gone even when the thread
                // check fails.
                settings.cacheDatabase.clearCache(settings.cacheKey);
                final Glide glide = Glide.get(settingsScreen.activity);
                glide.getClass();
                // Clearing the disk cache is allowed only off the main thread. On the main thread
                // the helper is called with the message, and null is returned if it comes back.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    glide.clearDiskCache();
                    return Boolean.TRUE;
                }
                AccessibilityActions.throwIllegalArgumentMessage("You must call this method on a background thread");
                return null;
            }
            default: {
                // Removes the stored cache entry, then clears the Glide disk cache, which must not run on the main thread.
                final IptvRepository settings = settingsScreen.settings;
                settings.cacheDatabase.clearCache(settings.cacheKey);
                final Glide glide = Glide.get(settingsScreen.activity);
                glide.getClass();
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    glide.clearDiskCache();
                    return Boolean.TRUE;
                }
                AccessibilityActions.throwIllegalArgumentMessage("You must call this method on a background thread");
                return null;
            }
        }
    }

    // Handles the UI update or navigation depending on the 'action' after the background task finishes.
    @Override
    public void accept(final Object o) {
        final int i = this.action;
        final SettingsScreen settingsScreen = this.owner;
        switch (i) {
            case 0:
                // Navigates the user to the home screen.
                settingsScreen.activity.goHome();
                return;
            case 1:
                // Navigates back and displays the message passed in as the result.
                final MainActivity activity = settingsScreen.activity;
                activity.onBackPressed();
                // The result must be a String here; any other type throws ClassCastException.
                activity.toast((String) o);
                return;
            case 2:
                // Navigates the user back to the previous screen.
                settingsScreen.activity.onBackPressed();
                return;
            case 4:
                // Displays a Toast confirming that favorites and history were preserved.
                settingsScreen.activity.toast("Cache limpo; favoritos e histórico preservados.");
                return;
            case 6:
                // Displays a Toast confirming that favorites and history were preserved.
                settingsScreen.activity.toast("Cache limpo; favoritos e histórico preservados.");
                return;
            // Codes 3, 5 and any unknown code land here.
            default:
                // Displays a Toast message confirming that the history was cleared.
                settingsScreen.activity.toast("Histórico limpo.");
        }
    }
}

/*
 * Runs one of two timing steps on a ProfileSelector. Mode 0 marks its screen as shown and cancels
 * the pending timeout. Any other mode marks the screen hidden, asks for profiles again and arms
 * the timeout anew.
 */
package unnamed;

import com.jalrivik.tv.MainActivity;

public final class DelayedAction implements Runnable {
    public final int mode;
    public final ProfileSelector owner;

    public DelayedAction(ProfileSelector profileSelector, int mode) {
        this.mode = mode;
        this.owner = profileSelector;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ProfileSelector profileSelector = this.owner;
        switch (mode) {
            case 0:
                profileSelector.screenShown = true;
                profileSelector.activity.mainHandler.removeCallbacks(profileSelector.timeoutTask);
                return;
            default:
                profileSelector.screenShown = false;
                profileSelector.requestProfiles();
                MainActivity mainActivity = profileSelector.activity;
                // Removing before posting leaves only this newly posted timeoutTask queued, so the
                // timeout fires 15000 ms after the latest request.
                mainActivity.mainHandler.removeCallbacks(profileSelector.timeoutTask);
                mainActivity.mainHandler.postDelayed(profileSelector.timeoutTask, 15000L);
                return;
        }
    }
}

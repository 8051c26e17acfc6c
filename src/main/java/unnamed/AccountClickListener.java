/*
 * Hands every click to the activity's showSettings, so the menu opens on the activity this
 * listener was built with.
 */
package unnamed;

import android.view.View;

import com.jalrivik.tv.MainActivity;

/** The header's avatar: opens the account and settings menu. */
public final class AccountClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    /**
     * The clicked view plays no part in the result.
     */
    public AccountClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.showSettings();
    }
}

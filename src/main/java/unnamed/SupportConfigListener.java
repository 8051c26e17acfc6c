/*
 * Updates one view when the "support_config" preference changes and ignores every other key. Kind
 * 0 posts LogoView.refresh, and any other kind posts a DispatchRunnable2 for a
 * BackgroundImageView. Posting defers the work to the view's message queue instead of running it
 * inside the preference callback.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

public final class SupportConfigListener
implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final View view;

    public SupportConfigListener(View view, int n) {
        this.kind = n;
        this.view = view;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String string) {
        int n = this.kind;
        View target = this.view;
        switch (n) {
            case 0: {
                View logoView = (LogoView)target;
                if ("support_config".equals(string)) {
                    logoView.post(((LogoView) logoView)::refresh);
                }
                return;
            }
            default: {
                View backgroundView = (BackgroundImageView)target;
                if ("support_config".equals(string)) {
                    backgroundView.post(new DispatchRunnable2(backgroundView, 14));
                }
                return;
            }
        }
    }
}

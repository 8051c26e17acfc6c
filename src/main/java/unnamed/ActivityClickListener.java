package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.jalrivik.tv.MainActivity;

/** Kind 2 copies this device's id; 1 and 3 are taps on the player. */
public final class ActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ActivityClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
            clipboard.setPrimaryClip(ClipData.newPlainText("ID", activity.appState.deviceId()));
            activity.toast("ID copiado.");
            return;
        }
        // A film's player shows its controls; a live preview goes full screen.
        if (kind == 1 && activity.seekOverlay != null) activity.seekOverlay.show();
        else activity.toggleFullscreen();
    }
}

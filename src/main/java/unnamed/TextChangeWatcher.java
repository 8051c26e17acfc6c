package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrivik.tv.MainActivity;

/** Runs the action 300 ms after the last edit, so typing does not start a search per key. */
public final class TextChangeWatcher implements TextWatcher {
    public final MainActivity activity;
    public final Runnable action;

    public TextChangeWatcher(MainActivity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.mainHandler.removeCallbacks(action);
        activity.mainHandler.postDelayed(action, 300L);
    }
}

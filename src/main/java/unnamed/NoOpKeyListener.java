package unnamed;

import android.view.KeyEvent;
import android.view.View;

/** Leaves every key to the default handling; set so no earlier listener stays on a reused field. */
public final class NoOpKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        return false;
    }
}

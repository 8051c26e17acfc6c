package unnamed;

import android.view.View;

/** Runs an action on click; a null action (a placeholder button) does nothing. */
public final class ClickListener implements View.OnClickListener {
    public final Runnable action;
    public final int kind;

    public ClickListener(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (action != null) action.run();
    }
}

package unnamed;

import android.view.View;

/** Refreshes a screen's view when asked; the view must exist by then. */
public final class ScreenController {
    public final View view;

    public ScreenController(View view) {
        this.view = view;
    }

    public final void refresh() {
        view.invalidate();
        view.requestLayout();
    }
}

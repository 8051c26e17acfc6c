package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/** Gives focus back to the view that had it when the restored screen first draws. */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final BackEntry entry;

    public PreDrawListener(BackEntry entry) {
        this.entry = entry;
    }

    @Override
    public final boolean onPreDraw() {
        entry.rootView.getViewTreeObserver().removeOnPreDrawListener(this);
        View focus = entry.focusId == 0 ? null : entry.rootView.findViewById(entry.focusId);
        if (focus != null) focus.requestFocus();
        return true;
    }
}

/*
 * Handles the keyboard's editor action for one of three targets, chosen by kind, and casts target
 * to the type that kind expects.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's action key: 0 ends a search entry, 1 runs the search, 2 presses a button. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public EditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (kind) {
            case 0:
                ((SearchScreen) target).saveRecentSearch();
                // Returning false leaves the action unhandled, so the default handling still runs
                // after the save.
                return false;
            case 1:
                ((Runnable) target).run();
                return true;
            // Kind 2 and any other kind treat target as a View.
            default:
                ((android.view.View) target).performClick();
                return true;
        }
    }
}

/*
 * Records a screen put on the back stack: its root and content views, its name, the view id to
 * focus, two callbacks, and the scroll state of the RecyclerViews found under the root. That
 * scroll state is captured once, at construction.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/** A screen on the back stack: its views, hooks, focus and the scroll state of its lists. */
public final class BackEntry {
    public final FrameLayout rootView;
    public final LinearLayout contentLayout;
    public final String screen;
    public final int focusId;
    public final Runnable onLeave;
    public final Runnable introSkip;
    /**
     * Keyed by the RecyclerView instance itself, so restoring works only on those same view
     * objects, not on rebuilt ones.
     */
    public final HashMap scrollStates = new HashMap();

    public BackEntry(FrameLayout rootView, LinearLayout contentLayout, String screen, int focusId, Runnable onLeave, Runnable introSkip) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.screen = screen;
        this.focusId = focusId;
        this.onLeave = onLeave;
        this.introSkip = introSkip;
        saveScroll(rootView);
    }

    /**
     * Searches depth-first through view groups. A RecyclerView's own children are not searched,
     * and a list with no layout manager is skipped.
     */
    void saveScroll(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            if (list.getLayoutManager() != null) scrollStates.put(list, list.getLayoutManager().onSaveInstanceState());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) saveScroll(group.getChildAt(i));
        }
    }
}

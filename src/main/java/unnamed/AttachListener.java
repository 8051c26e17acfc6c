/*
 * Removes a global layout listener from a root view's tree observer when the watched view leaves
 * its window. Attaching does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/** Drops the form's layout listener from the root once the form leaves the window. */
public final class AttachListener implements View.OnAttachStateChangeListener {
    public final View root;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;

    public AttachListener(View root, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.root = root;
        this.listener = listener;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        // Unregistering itself keeps a later re-attach and detach from running the removal a
        // second time.
        view.removeOnAttachStateChangeListener(this);
    }
}

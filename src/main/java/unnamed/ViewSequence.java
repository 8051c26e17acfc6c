/*
 * Walks a view tree breadth-first from nextStep's root: the first hasNext call fills a queue with
 * the root, and each next takes the queue's head and appends that view's children. nextStep must
 * be set before the first call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Iterator;

/** A view and all its descendants, parents before children. */
public final class ViewSequence implements Iterator<View> {
    public ViewTreeIterator nextStep;
    private ArrayDeque<View> pending;

    @Override
    public final boolean hasNext() {
        if (pending == null) {
            pending = new ArrayDeque<>();
            pending.add(nextStep.root);
        }
        return !pending.isEmpty();
    }

    @Override
    public final View next() {
        // Fills the queue on first use, so next works without a prior hasNext call.
        hasNext();
        View view = pending.removeFirst();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                pending.add(group.getChildAt(i));
            }
        }
        return view;
    }
}

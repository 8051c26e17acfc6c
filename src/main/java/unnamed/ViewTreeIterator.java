package unnamed;

import android.view.View;

/** The root of a view-tree walk and the sequence walking it. */
public final class ViewTreeIterator {
    public final View root;
    public ViewSequence sequence;

    public ViewTreeIterator(View root, ViewSequence sequence) {
        this.root = root;
        this.sequence = sequence;
    }
}

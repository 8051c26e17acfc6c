package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Re-lays out on size changes: the login form when its root's height changes (the guard holds
 * the last height applied), or a grid's columns when its width changes.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, View.OnLayoutChangeListener {
    public final Object owner;
    public final View view;
    public final int[] guard;

    public LayoutListener(FormBuilder form, View root, int[] guard) {
        this.owner = form;
        this.view = root;
        this.guard = guard;
    }

    public LayoutListener(FilteredGridAdapter adapter, RecyclerView list) {
        this.owner = adapter;
        this.view = list;
        this.guard = new int[] {-1};
    }

    @Override
    public final void onGlobalLayout() {
        int height = view.getHeight();
        if (height <= 0 || height == guard[0]) return;
        guard[0] = height;
        ((FormBuilder) owner).finish();
    }

    @Override
    public final void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        if (r - l != or - ol) ((FilteredGridAdapter) owner).updateGeometry(r - l);
    }
}

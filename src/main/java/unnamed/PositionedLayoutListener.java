package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/** Keeps a child at fractions of its parent's size when the parent is laid out again. */
public final class PositionedLayoutListener implements View.OnLayoutChangeListener {
    public final View view;
    public final float width;
    public final float height;
    public final float left;
    public final float top;

    public PositionedLayoutListener(View view, float width, float height, float left, float top) {
        this.view = view;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    @Override
    public final void onLayoutChange(View parent, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        int w = r - l;
        int h = b - t;
        if (w == or - ol && h == ob - ot) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.width = Math.round(width * w);
        lp.height = Math.round(height * h);
        lp.leftMargin = Math.round(left * w);
        lp.topMargin = Math.round(top * h);
        // Posted: a layout request inside a layout pass is ignored.
        view.post(() -> view.setLayoutParams(lp));
    }
}

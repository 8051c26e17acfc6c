package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ScrollView;

/** Scrolls a focused view to a third of the height, so the rows around it stay in sight. */
public final class DetailScrollView extends ScrollView {
    public DetailScrollView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    protected final int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        int delta = super.computeScrollDeltaToGetChildRectOnScreen(rect);
        if (delta == 0) return 0;
        int target = rect.top - getHeight() / 3 - getScrollY();
        int max = getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - getHeight());
        return Math.max(-getScrollY(), Math.min(target, max - getScrollY()));
    }
}

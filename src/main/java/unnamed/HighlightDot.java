package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** A page dot of the home banner: a wide pill for the shown item, a small dot otherwise. */
public final class HighlightDot extends View {
    public final boolean active;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HighlightDot(Context context, boolean active) {
        super(context);
        this.active = active;
        LayoutHelper.configureFocusableView(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = LayoutHelper.dpToPx(getContext(), active || hasFocus() ? 8.0f : 6.0f);
        float w = active ? LayoutHelper.dpToPx(getContext(), 18.0f) : h;
        float cx = getWidth() / 2.0f, cy = getHeight() / 2.0f;
        // Focus shows in the accent colour so the remote's position stays visible.
        paint.setColor(hasFocus() ? ColorConstants.accentColor : active ? -1 : 0x80FFFFFF);
        canvas.drawRoundRect(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2, h / 2, h / 2, paint);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previous) {
        super.onFocusChanged(gainFocus, direction, previous);
        invalidate();
    }
}

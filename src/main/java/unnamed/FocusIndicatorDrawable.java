/*
 * Draws a focus indicator made of a thin rounded bar along the bottom edge and a rounded overlay
 * covering the full bounds. The bar shows at all times when alwaysVisible is set, and otherwise
 * only while the view is focused or pressed; the overlay shows only while focused or pressed.
 * Every state change triggers a redraw, and alpha and color filters are ignored.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.jalrivik.tv.MainActivity;

public final class FocusIndicatorDrawable extends Drawable {
    public final boolean alwaysVisible;
    public final Paint paint;
    public final Context context;

    public FocusIndicatorDrawable(boolean z, MainActivity mainActivity) {
        this.paint = new Paint(3);
        this.alwaysVisible = z;
        this.context = mainActivity;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        int[] state = getState();
        boolean z = false;
        boolean z2 = this.alwaysVisible;
        // 16842908 = state_focused, 16842919 = state_pressed
        for (int i : state) {
            if (i == 16842908 || i == 16842919) {
                z = true;
            }
        }
        Rect bounds = getBounds();
        Context context = this.context;
        if (z2 || z) {
            Paint paint = this.paint;
            // The bar takes one color when focused or pressed and another when it shows only
            // because alwaysVisible is set.
            paint.setColor(z ? -394759 : -16221959);
            // The bar is inset 10dp from each side, 3dp tall at the bottom edge, with 2dp corners;
            // for bounds 0..200 px where 10dp converts to 10 px, it spans x 10..190.
            canvas.drawRoundRect(LayoutHelper.dpToPx(context, 10.0f) + bounds.left, bounds.bottom - LayoutHelper.dpToPx(context, 3.0f), bounds.right - LayoutHelper.dpToPx(context, 10.0f), bounds.bottom, LayoutHelper.dpToPx(context, 2.0f), LayoutHelper.dpToPx(context, 2.0f), paint);
        }
        if (!z) {
            return;
        }
        Paint paint2 = this.paint;
        paint2.setColor(372998902);
        // Drawn after the bar, so the overlay covers it, across the whole bounds with 4dp corners.
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, LayoutHelper.dpToPx(context, 4.0f), LayoutHelper.dpToPx(context, 4.0f), paint2);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean isStateful() {
        return true;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean onStateChange(int[] iArr) {
        invalidateSelf();
        return true;
    }
}

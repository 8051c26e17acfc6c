/*
 * Draws up to two layers in order: a dark rounded fill when filled is set, then an accent outline
 * when focusRing is set and the view is focused. onStateChange keeps the focused flag from the
 * view's state and redraws only when it flips. The filled and focusRing options are independent,
 * so one class serves both as a panel body and as a transparent focus-ring foreground.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Rounded rectangle for cards and panels: filled draws the dark panel body; focusRing draws an
 * accent outline while the view is focused (used as a card foreground).
 */
public final class RoundedBackgroundDrawable extends Drawable {
    public final boolean filled;
    public final float radius;
    public final boolean focusRing;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean focused;

    public RoundedBackgroundDrawable(boolean filled, int radius, boolean focusRing) {
        this.filled = filled;
        this.radius = radius;
        this.focusRing = focusRing;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        if (filled) {
            // The fill style is set explicitly because an earlier focused draw leaves the shared
            // paint in STROKE mode.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(-15460064);
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
        if (focusRing && focused) {
            // This ring is thicker than RoundedBackground2's border (radius/3 instead of
            // radius/8), with a 2 px minimum. A radius of 18 px gives a 6 px ring.
            float stroke = Math.max(2.0f, radius / 3.0f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(ColorConstants.primaryColor);
            // Insetting by half the stroke keeps the centred ring inside the bounds, so a card's
            // neighbours do not clip it.
            bounds.inset(stroke / 2, stroke / 2);
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
    }

    @Override
    public boolean isStateful() {
        // Only ring drawables ask for state changes, so a fill-only panel never receives
        // onStateChange calls and always draws the same.
        return focusRing;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean now = false;
        for (int s : state) {
            now |= s == android.R.attr.state_focused;
        }
        if (now == focused) {
            return false;
        }
        focused = now;
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

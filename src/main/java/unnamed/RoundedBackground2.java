/*
 * Draws a rounded rectangle filled with the given colour, or with the shared focus colour while
 * focused, plus a white border on top in that case. Because isStateful returns true, the view
 * passes its state to onStateChange. That method keeps the focused flag, and draw reads it. One
 * Paint serves both the fill pass and the stroke pass.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Rounded fill in one colour; focus swaps in the focus colour with a white border. */
public final class RoundedBackground2 extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius;
    public final int color;
    public boolean focused;

    public RoundedBackground2(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        // The style is reset on every draw because the previous draw may have left the shared
        // paint in STROKE mode.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(focused ? ColorConstants.focusColor : color);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        if (focused) {
            // The border grows with the corner radius but is never thinner than 2 px. For example,
            // a radius of 24 gives 3 px and a radius of 8 gives 2 px.
            float stroke = Math.max(2f, radius / 8f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(-1);
            // A stroke is centred on its path, so insetting by half its width keeps the whole
            // border inside the bounds.
            bounds.inset(stroke / 2f, stroke / 2f);
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean now = false;
        for (int s : state) if (s == android.R.attr.state_focused) now = true;
        // Returning false when focus did not change tells the framework that nothing needs
        // redrawing.
        if (now == focused) return false;
        focused = now;
        invalidateSelf();
        return true;
    }

    @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter filter) { paint.setColorFilter(filter); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}

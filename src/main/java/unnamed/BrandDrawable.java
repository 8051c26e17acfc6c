/*
 * A Drawable with two modes chosen by the constructor. Mode 0 wraps a logo drawable from resources
 * and draws it centred, scaled from the bounds width. Mode 1 draws a white X with round-capped
 * strokes through its own Paint. Alpha and colour filter calls are forwarded to whichever object
 * content holds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.maxflash.tv.R;

public final class BrandDrawable extends Drawable {

    public final int mode;

    public final Object content; // Drawable in mode 0, Paint otherwise

    public BrandDrawable(Context ctx) {
        this.mode = 0;
        content = ctx.getDrawable(R.drawable.disney_logo);
    }

    public BrandDrawable() {
        this.mode = 1;
        // Flag value 3 combines ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (2).
        content = new Paint(3);
    }

    @Override
    public int getIntrinsicWidth() {
        switch (mode) {
            case 0:
                // Mode 0 reports a fixed 300×156 size; mode 1 falls back to Drawable's default of
                // -1, meaning no intrinsic size.
                return 300;
            default:
                return super.getIntrinsicWidth();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        switch (mode) {
            case 0:
                return 156;
            default:
                return super.getIntrinsicHeight();
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        switch (mode) {
            case 0:
                ((Drawable) content).setAlpha(alpha);
                break;
            default:
                ((Paint) content).setAlpha(alpha);
                break;
        }
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
        switch (mode) {
            case 0:
                ((Drawable) content).setColorFilter(filter);
                return;
            default:
                ((Paint) content).setColorFilter(filter);
                return;
        }
    }

    @Override
    public final int getOpacity() {
        switch (mode) {
            case 0:
                return PixelFormat.TRANSLUCENT;
            default:
                return PixelFormat.TRANSLUCENT;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect r = getBounds();
        switch (mode) {
            case 0:
                // The square's side depends only on the width, so the logo can extend past the
                // bounds. For example, width 100 gives size 170, drawn from centerX-85 to
                // centerX+85.
                int size = (int) (r.width() * 1.7f);
                ((Drawable) content).setBounds(r.centerX() - size / 2, r.centerY() - size / 2, r.centerX() + size / 2, r.centerY() + size / 2);
                ((Drawable) content).draw(canvas);
                return;
            default:
                Paint bp = (Paint) content;
                // The colour is rebuilt from the paint's current alpha, so setAlpha still applies
                // while RGB is forced to white.
                bp.setColor(Color.argb(bp.getAlpha(), 255, 255, 255));
                // Stroke width is 13% of the bounds width with a 2-pixel floor: width 100 gives
                // 13, and width 10 gives 2.
                bp.setStrokeWidth(Math.max(2f, r.width() * 0.13f));
                bp.setStrokeCap(Paint.Cap.ROUND);
                // The inset is taken from the width and applied on every edge; for width 100 it is
                // 16. The two lines then join opposite corners of the inset box.
                float pad = r.width() * 0.16f;
                canvas.drawLine(r.left + pad, r.top + pad, r.right - pad, r.bottom - pad, bp);
                canvas.drawLine(r.right - pad, r.top + pad, r.left + pad, r.bottom - pad, bp);
                return;
        }

    }
}

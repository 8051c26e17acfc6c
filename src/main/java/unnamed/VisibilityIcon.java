/*
 * Draws an eye outline, an oval with a circle at its centre, inside a square of size pixels. The
 * bounds and intrinsic width and height are fixed to that size. Alpha and colour filter go to the
 * single stroke paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** The eye of the show-password button, drawn in white at the given size. */
public final class VisibilityIcon extends Drawable {
    public final int size;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VisibilityIcon(int size) {
        this.size = size;
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a twelfth of the size but at least 1 px: 24 gives 2, and 8 gives 1.
        paint.setStrokeWidth(Math.max(1f, size / 12f));
        setBounds(0, 0, size, size);
    }

    @Override
    public final void draw(Canvas canvas) {
        float s = size;
        // The oval spans 90% of the width and the middle half of the height. The pupil's radius is
        // 14% of the size.
        canvas.drawOval(new RectF(s * 0.05f, s * 0.25f, s * 0.95f, s * 0.75f), paint);
        canvas.drawCircle(s / 2, s / 2, s * 0.14f, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getIntrinsicWidth() {
        return size;
    }

    @Override
    public final int getIntrinsicHeight() {
        return size;
    }
}

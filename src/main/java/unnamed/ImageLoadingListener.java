/*
 * A Drawable that fills its bounds with a dark colour and draws a film icon centred on top. It is
 * redrawn at whatever size the card gives it. Alpha applies to both layers, while a colour filter
 * tints only the background.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.jalrivik.tv.MainActivity;

/**
 * What a poster card shows while its picture loads or when it fails: a dark card with the app's
 * film icon in the middle.
 */
public final class ImageLoadingListener extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final IconDrawable2 icon;

    public ImageLoadingListener(MainActivity activity) {
        this.paint.setColor(0xff1c1f26);
        // The icon is asked for a 36 dp size, converted to pixels for this activity's screen.
        this.icon = new IconDrawable2(LayoutHelper.dpToPx(activity, 36), 0x66f9f9f9, "film");
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawRect(b, this.paint);
        // The icon uses its intrinsic width if it has one. Otherwise it takes a third of the
        // shorter side: bounds of 300×450 give a square of 100 px from (100,175) to (200,275).
        int w = this.icon.getIntrinsicWidth() > 0 ? this.icon.getIntrinsicWidth() : Math.min(b.width(), b.height()) / 3;
        int left = b.centerX() - w / 2;
        int top = b.centerY() - w / 2;
        this.icon.setBounds(left, top, left + w, top + w);
        this.icon.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        this.icon.setAlpha(alpha);
    }

    /**
     * Only the background paint gets the filter; the icon keeps its own colour.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}

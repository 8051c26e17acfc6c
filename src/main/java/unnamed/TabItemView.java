/*
 * A focusable, clickable navigation tab that draws the icon for its tab index in the largest
 * centred square. It switches to the focused icon set whenever it has focus, and gets the bitmaps
 * from IconBitmaps.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.maxflash.tv.R;
import com.jalrivik.tv.MainActivity;

public final class TabItemView
extends View {
    public final Paint paint;
    /**
     * Indexes the five icons: 0 home, 1 sports, 2 search, 3 settings, 4 account; any other value
     * throws ArrayIndexOutOfBoundsException in onDraw.
     */
    public final int tab;

    public TabItemView(MainActivity mainActivity, int n, String string) {
        super(mainActivity);
        // Flag 3 combines anti-aliasing and bitmap filtering, so scaled icons look smooth.
        this.paint = new Paint(3);
        this.tab = n;
        this.setId(View.generateViewId());
        this.setFocusable(true);
        this.setClickable(true);
        this.setContentDescription(string);
        this.setOnFocusChangeListener(new TabFocusListener(this, 1));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Fits the largest centred square; for example, a 120×80 view gives side 80, left 20 and
        // top 0.
        float f = Math.min((float)this.getWidth(), (float)this.getHeight());
        float f2 = ((float)this.getWidth() - f) / 2.0f;
        float f3 = ((float)this.getHeight() - f) / 2.0f;
        boolean focused = this.isFocused();
        Resources resources = IconBitmaps.resources;
        int icon = (focused
                ? new int[]{R.drawable.nav_home_focused, R.drawable.nav_sports_focused, R.drawable.nav_search_focused,
                R.drawable.nav_settings_focused, R.drawable.nav_account_focused}
                : new int[]{R.drawable.nav_home, R.drawable.nav_sports, R.drawable.nav_search, R.drawable.nav_settings,
                R.drawable.nav_account})[this.tab];
        RectF rectF = new RectF(f2, f3, f2 + f, f + f3);
        canvas.drawBitmap(IconBitmaps.get(icon), null, rectF, this.paint);
    }
}

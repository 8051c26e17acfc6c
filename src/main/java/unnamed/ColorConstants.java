package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Theme colours; primaryColor and focusColor follow the remote config on each screen switch.
 */
public final class ColorConstants {
    public static int primaryColor = -16221959;
    public static int focusColor = -10035201;
    public static int accentColor = -10035201;
    public static int secondaryText = 0xffa9b4c4;
    public static int thumbColor = -1;

    /** A 0 border draws no stroke. The radius is in px. */
    public static GradientDrawable roundedRect(float radius, int fill, int border) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setCornerRadius(radius);
        if (border != 0) drawable.setStroke(Math.max(1, Math.round(radius / 4)), border);
        return drawable;
    }

    public static void applyFocusStyle(View... views) {
        for (View view : views) view.setOnFocusChangeListener(new FocusStyle(2));
    }

    /** Left and right moves run along the views in order. */
    public static void linkFocusChain(View... views) {
        for (int i = 1; i < views.length; i++) {
            views[i - 1].setNextFocusRightId(views[i].getId());
            views[i].setNextFocusLeftId(views[i - 1].getId());
        }
    }
}

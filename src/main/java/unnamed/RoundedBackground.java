package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;

/**
 * Rounded button background that follows the view's state: the accent colour while focused or
 * pressed, a light tint while selected, else the resting colour.
 */
public final class RoundedBackground extends GradientDrawable {
    public RoundedBackground(int radius) {
        this(radius, 0x33FFFFFF);
    }

    public RoundedBackground(int radius, int restingColor) {
        setCornerRadius(radius);
        setColor(new ColorStateList(new int[][]{{android.R.attr.state_focused}, {android.R.attr.state_pressed},
                {android.R.attr.state_selected}, {}},
                new int[]{ColorConstants.primaryColor, ColorConstants.primaryColor, 0x40FFFFFF, restingColor}));
    }
}

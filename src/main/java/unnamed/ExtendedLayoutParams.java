/*
 * Layout params that add one LayoutAnchor field, extras, to BaseLayoutParams. Each of the four
 * constructors only forwards to the matching superclass constructor, and extras stays null until
 * assigned.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends BaseLayoutParams {
    public LayoutAnchor extras;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ExtendedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}

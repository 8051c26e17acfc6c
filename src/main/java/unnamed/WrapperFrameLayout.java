/*
 * A FrameLayout subclass adding nothing beyond its context constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class WrapperFrameLayout extends FrameLayout {
    public WrapperFrameLayout(Context context) {
        super(context);
    }
}

package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/** Round frame of a profile avatar: a dark disc that clips the initial and the picture to a circle. */
public final class AvatarFrame extends FrameLayout {
    public AvatarFrame(Context context) {
        super(context);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(-14539988);
        setBackground(disc);
        // The oval background gives the outline, so children are clipped to the circle.
        setClipToOutline(true);
    }
}

package unnamed;

import android.animation.ValueAnimator;

/** A list's fast-scroll bar: state 1 shown, 2 shown and dragged, 3 hiding; the animator moves it. */
public final class FastScrollbar {
    public final ValueAnimator expandCollapseAnimation = ValueAnimator.ofFloat(0f, 1f);
    public int state;
}

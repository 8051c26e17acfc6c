/*
 * Routes each frame of a ValueAnimator to one of several targets, chosen by the kind given at
 * construction, which also fixes what class target is cast to. Kinds 0 and 3 copy the animated
 * value into the alpha of up to three views of an AnimationHost. Kinds 1 and 2 hand the value to
 * the host's applyProgress. Any other kind stores it on an AnimatedFocusView and repaints. Every
 * branch reads getAnimatedValue as a Float, so the animator must be built from float values.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // A target whose class does not match the kind fails with ClassCastException on the first
        // frame, not at construction.
        switch (kind) {
            case 0:
                AnimationHost animationHost = (AnimationHost) target;
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                View panel = animationHost.primaryView;
                // Each view is optional: a null one is skipped and the others still take the new
                // alpha.
                if (panel != null) {
                    panel.setAlpha(floatValue);
                }
                View panel2 = animationHost.secondaryView;
                if (panel2 != null) {
                    panel2.setAlpha(floatValue);
                }
                View panel3 = animationHost.accessoryView;
                if (panel3 != null) {
                    panel3.setAlpha(floatValue);
                    return;
                }
                return;
            case 1:
                ((AnimationHost) target).applyProgress((Float) valueAnimator.getAnimatedValue());
                return;
            case 2:
                ((AnimationHost) target).applyProgress((Float) valueAnimator.getAnimatedValue());
                return;
            case 3:
                AnimationHost animationHost2 = (AnimationHost) target;
                float floatValue2 = (Float) valueAnimator.getAnimatedValue();
                View panel4 = animationHost2.primaryView;
                if (panel4 != null) {
                    panel4.setAlpha(floatValue2);
                }
                View panel5 = animationHost2.secondaryView;
                if (panel5 != null) {
                    panel5.setAlpha(floatValue2);
                }
                View panel6 = animationHost2.accessoryView;
                if (panel6 != null) {
                    panel6.setAlpha(floatValue2);
                    return;
                }
                return;
            default:
                AnimatedFocusView view = (AnimatedFocusView) target;
                view.focusAmount = (Float) valueAnimator.getAnimatedValue();
                // Only the dirtyBounds rectangle is invalidated, so the view redraws with the new
                // focusAmount there.
                view.invalidate(view.dirtyBounds);
                return;
        }
    }
}

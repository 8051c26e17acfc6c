/*
 * Shows and hides player control views when an animation starts and ends, doing the work chosen by
 * the phase given at construction. Start callbacks make views visible or hide controls before the
 * motion begins, and end callbacks set the final visibility. Phases 0 and 1 also drive the
 * AnimatedFocusView animator towards 0 or 1 over 250 ms, starting from its current focusAmount.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimationListener extends AnimatorListenerAdapter
{
    /**
     * End has cases for 0 and 2 to 5; start has cases for 0 to 4, and any other value shows
     * fadingView.
     */
    public final int phase;
    public final AnimationHost host;

    public ViewAnimationListener(AnimationHost host, int phase)
    {
        super();
        this.phase = phase;
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // Each view is null-checked, so a host that lacks one of them simply skips it.
        switch (this.phase)
        {
            case 0:
                if (host.primaryBar != null)
                {
                    host.primaryBar.setVisibility(View.INVISIBLE);
                }
                if (host.secondaryBar != null)
                {
                    host.secondaryBar.setVisibility(View.INVISIBLE);
                }
                if (host.compactControls != null)
                {
                    host.compactControls.setVisibility(View.INVISIBLE);
                }
                break;

            case 2:
                // Phases 2 and 3 hide the controls when the animation starts and show them again
                // when it ends.
                host.setControlsVisibility(View.VISIBLE);
                break;

            case 3:
                host.setControlsVisibility(View.VISIBLE);
                break;

            case 4:
                if (host.fadingView != null)
                {
                    host.fadingView.setVisibility(View.INVISIBLE);
                }
                break;

            case 5:
                if (host.slidingPanel != null)
                {
                    host.slidingPanel.setVisibility(View.INVISIBLE);
                }
                break;

            // Phase 1 and unknown phases go to the adapter, whose method does nothing.
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
        switch (this.phase)
        {
            case 0: // '\0'
                // Runs only outside compact mode, and only when the progress view is an
                // AnimatedFocusView.
                if (host.progressView instanceof AnimatedFocusView && !host.compactMode)
                {
                    AnimatedFocusView focusView = (AnimatedFocusView)host.progressView;
                    ValueAnimator v = focusView.animator;

                    // Cancelling first makes a running animator restart from the current
                    // focusAmount instead of finishing its old run.
                    if (v.isStarted())
                    {
                        v.cancel();
                    }

                    float currentFloat = focusView.focusAmount;
                    v.setFloatValues(currentFloat, 0F);
                    v.setDuration(250L);
                    v.start();
                }
                return;

            case 1: // '\001'
                if (host.primaryBar != null)
                {
                    host.primaryBar.setVisibility(View.VISIBLE);
                }

                if (host.secondaryBar != null)
                {
                    host.secondaryBar.setVisibility(View.VISIBLE);
                }

                if (host.compactControls != null)
                {
                    // Compact controls show only in compact mode; otherwise they stay invisible
                    // while the bars appear.
                    host.compactControls.setVisibility(!host.compactMode ? View.INVISIBLE : View.VISIBLE);
                }

                if (host.progressView instanceof AnimatedFocusView && !host.compactMode)
                {
                    AnimatedFocusView focusView = (AnimatedFocusView)host.progressView;
                    ValueAnimator v = focusView.animator;

                    if (v.isStarted())
                    {
                        v.cancel();
                    }

                    // collapsed is cleared before the focus amount animates towards 1.
                    focusView.collapsed = false;
                    float currentFloat = focusView.focusAmount;
                    v.setFloatValues(currentFloat, 1.0F);
                    v.setDuration(250L);
                    v.start();
                }
                return;

            case 2: // '\002'
                host.setControlsVisibility(View.INVISIBLE);
                return;

            case 3: // '\003'
                host.setControlsVisibility(View.INVISIBLE);
                return;

            case 4: // '\004'
                if (host.slidingPanel != null)
                {
                    host.slidingPanel.setVisibility(View.VISIBLE);
                    // Shifted by its own width as it appears; for example, a 300 px wide panel
                    // starts at translationX 300.
                    host.slidingPanel.setTranslationX(host.slidingPanel.getWidth());
                    host.slidingPanel.scrollTo(host.slidingPanel.getWidth(), 0);
                }
                return;

            default:
                // Covers phase 5 and any other value not handled above.
                if (host.fadingView != null)
                {
                    host.fadingView.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}

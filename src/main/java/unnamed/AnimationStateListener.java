/*
 * Keeps an AnimationHost's state in step with one animation's life and replays a restart that was
 * deferred until the animation ended. On start, every phase sets state 3. On end, phase 0 sets
 * state 1 and any other phase sets state 2. After that, any pending restart is posted to the
 * target view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final AnimatedView target;
    public final AnimationHost owner;
    /**
     * Picks the state written on end: only 0 differs, while 1 and any other value behave alike.
     */
    public final int phase;

    public AnimationStateListener(AnimationHost animationHost, AnimatedView animatedView,
            int phase) {
        super();
        this.phase = phase;
        this.owner = animationHost;
        this.target = animatedView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (phase) {
            case 0:
                owner.setState(1);
                // The restart is posted to the view's queue instead of run here, so it runs later.
                // The flag is cleared so a later end cannot post it again.
                if (owner.restartPending) {
                    target.post(owner.restartAction);
                    owner.restartPending = false;
                }
                return;
            case 1:
                owner.setState(2);
                if (owner.restartPending) {
                    target.post(owner.restartAction);
                    owner.restartPending = false;
                }
                return;
            default:
                owner.setState(2);
                if (owner.restartPending) {
                    target.post(owner.restartAction);
                    owner.restartPending = false;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (phase) {
            case 0:
                owner.setState(3);
                return;
            case 1:
                owner.setState(3);
                return;
            default:
                owner.setState(3);
        }
    }
}

package unnamed;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows and hides the player controls with animations and picks the compact layout when the
 * controls don't fit. The listeners in AnimationStateListener, ViewAnimationListener and
 * AnimatorUpdateAdapter drive it.
 */
public final class AnimationHost {
    // 0 shown, 1 hidden, 2 bars only, 3 animating.
    public int state;
    public boolean restartPending;
    public Runnable restartAction;
    public boolean compact;
    public boolean compactMode;
    public View container;
    public View header;
    public View startView;
    public View endView;
    public View bar;
    public View primaryView;
    public View secondaryView;
    public View accessoryView;
    public View primaryBar;
    public View secondaryBar;
    public View compactControls;
    public View fadingView;
    public View slidingPanel;
    public View progressView;
    public AnimatorSet showAnimation = new AnimatorSet();
    public AnimatorSet hideAnimation = new AnimatorSet();

    public void setState(int state) {
        this.state = state;
    }

    /** Slides the bottom bar down by progress (0 shown, 1 hidden) of its height. */
    public void applyProgress(float progress) {
        if (this.bar != null) this.bar.setTranslationY(this.bar.getHeight() * progress);
        if (this.progressView != null) this.progressView.setTranslationY(this.progressView.getHeight() * progress);
    }

    public void setControlsVisibility(int visibility) {
        if (this.primaryBar != null) this.primaryBar.setVisibility(visibility);
        if (this.secondaryBar != null) this.secondaryBar.setVisibility(visibility);
        if (this.compactControls != null) this.compactControls.setVisibility(visibility);
    }

    /** Stops running show/hide animations, so a new one starts from a settled state. */
    public void reset() {
        this.showAnimation.cancel();
        this.hideAnimation.cancel();
        this.restartPending = false;
    }

    public static int widthWithMargins(View view) {
        if (view == null) return 0;
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            width += margins.leftMargin + margins.rightMargin;
        }
        return width;
    }
}

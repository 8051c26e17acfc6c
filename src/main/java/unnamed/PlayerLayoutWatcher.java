package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps the player view, which sits on the root, over the container it plays in: after every
 * layout pass it takes the container's place and size, and hides while the container is hidden.
 * While enabled (full screen) it fills the root instead. Windowed, it is drawn right after the
 * root's child holding the container, so whatever a screen draws over its container (the live
 * guide over its preview) stays over the picture; only in full screen is it drawn over everything.
 */
public final class PlayerLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FrameLayout root;
    public final View container;
    public final View playerView;
    public final ViewTreeObserver observer;
    public boolean released;
    public boolean enabled;

    public PlayerLayoutWatcher(FrameLayout root, View container, View playerView) {
        this.root = root;
        this.container = container;
        this.playerView = playerView;
        root.addView(playerView, containerIndex() + 1, new FrameLayout.LayoutParams(0, 0));
        this.observer = root.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(this);
        onGlobalLayout();
    }

    @Override
    public final void onGlobalLayout() {
        if (released) {
            return;
        }
        int[] rootAt = new int[2];
        int[] containerAt = new int[2];
        root.getLocationInWindow(rootAt);
        container.getLocationInWindow(containerAt);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
        int left = enabled ? 0 : containerAt[0] - rootAt[0];
        int top = enabled ? 0 : containerAt[1] - rootAt[1];
        int width = enabled ? -1 : container.getWidth();
        int height = enabled ? -1 : container.getHeight();
        // Only a real change is written back, since a new layout triggers another pass.
        if (params.leftMargin != left || params.topMargin != top || params.width != width || params.height != height) {
            params.leftMargin = left;
            params.topMargin = top;
            params.width = width;
            params.height = height;
            playerView.setLayoutParams(params);
        }
        playerView.setVisibility(enabled || container.isShown() ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setEnabled(boolean fullScreen) {
        enabled = fullScreen;
        if (fullScreen) {
            root.bringChildToFront(playerView);
        } else {
            // The views drawn after the container's child go back over the player, in their own
            // order; bringChildToFront keeps them attached, so none loses its focus.
            int after = containerIndex() + 1;
            for (int n = root.indexOfChild(playerView) - after; n > 0; n--) {
                root.bringChildToFront(root.getChildAt(after));
            }
        }
        onGlobalLayout();
    }

    /** The index of the root's child holding the container, or the last index when none does. */
    private int containerIndex() {
        View branch = container;
        while (branch != null && branch.getParent() != root) {
            branch = branch.getParent() instanceof View ? (View) branch.getParent() : null;
        }
        return branch == null ? root.getChildCount() - 1 : root.indexOfChild(branch);
    }
}

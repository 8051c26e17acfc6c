package unnamed;

import android.view.View;

/**
 * Layout work posted by a player control layout after its size changed. Kind 1 applies the
 * compact state: the full bars hide and the compact controls show, or the reverse. Kind 2 keeps
 * the secondary controls only while they fit beside the primary ones.
 */
public final class HostAction implements Runnable {
    public final AnimationHost host;
    public final int kind;

    public HostAction(AnimationHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            host.compactMode = host.compact;
            int full = host.compact ? View.GONE : View.VISIBLE;
            if (host.primaryBar != null) host.primaryBar.setVisibility(full);
            if (host.secondaryBar != null) host.secondaryBar.setVisibility(full);
            if (host.compactControls != null) host.compactControls.setVisibility(host.compact ? View.VISIBLE : View.GONE);
            return;
        }
        if (host.secondaryView == null || host.container == null) return;
        int needed = AnimationHost.widthWithMargins(host.primaryView) + AnimationHost.widthWithMargins(host.secondaryView);
        host.secondaryView.setVisibility(needed <= host.container.getWidth() ? View.VISIBLE : View.GONE);
    }
}

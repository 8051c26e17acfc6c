/*
 * Clips a view to a rounded rectangle of its current size, with the corner radius taken from the
 * owner's view factory.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final Object owner;

    public RoundedOutlineProvider(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Kind 0 casts the owner to MatchCardView and uses 12 dp; every other kind casts it to
        // LeaguesAdapter and uses 10 dp, so the owner must match the kind.
        switch (this.kind) {
            case 0:
                MatchCardView bannerView = (MatchCardView) this.owner;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), bannerView.adapter.viewFactory.dp(12.0f));
                return;
            default:
                LeaguesAdapter adapter = (LeaguesAdapter) this.owner;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), adapter.host.viewFactory.dp(10.0f));
                return;
        }
    }
}

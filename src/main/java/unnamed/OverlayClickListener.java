package unnamed;

import android.view.View;

import com.jalrivik.tv.MainActivity;

/**
 * Clicks by kind: 0 the player view under a live overlay toggles its controls, 1 a tap on the
 * overlay's empty area hides them, 2 a search result opens (channels play, titles show their
 * details), 3 a season row of a series panel becomes the shown season.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public OverlayClickListener(LiveControlsOverlay overlay, int kind) {
        this(overlay, null, kind);
    }

    public OverlayClickListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                LiveControlsOverlay overlay = (LiveControlsOverlay) first;
                if (overlay.controlsVisible) overlay.hideControls();
                else overlay.showControls();
                return;
            }
            case 1:
                ((LiveControlsOverlay) first).hideControls();
                return;
            case 2: {
                CatalogItem item = (CatalogItem) first;
                MainActivity activity = (MainActivity) second;
                if (item.type.equals("live")) activity.guardParental(item, new SelectRunnable(activity, item, 1));
                else activity.openDetail(item);
                return;
            }
            default:
                ((EpisodesPanel) first).selectSeason((String) second);
        }
    }
}

/*
 * Routes an integer choice to one of four UI actions picked by kind, casting target to the type
 * that action expects, so a target that does not match its kind causes a ClassCastException.
 */
package unnamed;

import com.jalrivik.tv.MainActivity;

import java.util.function.IntConsumer;

public final class SwitchingIntConsumer implements IntConsumer {
    public final int kind;
    public final Object target;

    public SwitchingIntConsumer(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void accept(int i) {
        switch (this.kind) {
            case 0:
                ContentCatalog catalogView = (CatalogPage) this.target;
                // Choice 1 stores sort-by-recent as true and any other value stores false; the
                // page is then marked as loading and reloaded.
                catalogView.appState.prefs.edit().putBoolean("classic_sort_recent", i == 1).apply();
                catalogView.loading = true;
                catalogView.reload();
                return;
            case 1:
                MainActivity view = (MainActivity) this.target;
                // Choice 0 opens a kids-only movie page, and any other choice opens a series page.
                CatalogPage kidsPage = new CatalogPage(view, i == 0 ? "movie" : "series");
                kidsPage.kidsOnly = true;
                kidsPage.loadData();
                return;
            case 2:
                EpisodesPanel panel = (EpisodesPanel) this.target;
                panel.selectSeason((String) panel.item.episodeKeys.get(i));
                panel.episodesList.post(new ViewUpdateTask(panel, 6));
                return;
            default:
                VodControls playerControls = (VodControls) this.target;
                // Choice 0 shows dialog type 1, and any other choice shows type 3.
                playerControls.showTrackDialog(i != 0 ? 3 : 1);
        }
    }
}

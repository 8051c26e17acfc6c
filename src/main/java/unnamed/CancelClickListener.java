package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * One Runnable for several small actions, picked by kind; first and second hold kind-specific
 * values (listed per case).
 */
public final class CancelClickListener implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public CancelClickListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // EpisodesPanel, season: the season's episodes are in the list now. Its saved
                // scroll state comes back unless the user already picked another season.
                EpisodesPanel panel = (EpisodesPanel) first;
                if (!panel.active || !second.equals(panel.season)) return;
                Parcelable state = (Parcelable) panel.scrollStates.get(second);
                if (state != null) {
                    panel.episodesList.getLayoutManager().onRestoreInstanceState(state);
                } else {
                    panel.episodesList.scrollToPosition(0);
                }
                panel.prefetchVisibleThumbs();
                return;
            }
            case 2:
                // ProfileSelector, ChoiceDialogs: "Cancelar" of the add-account dialog.
                ((ChoiceDialogs) second).dialog.dismiss();
                return;
            case 3:
                // LabelView, message: a connection error reported from another thread.
                ((TextView) first).setText((String) second);
                return;
            case 4:
                // SphericalSurfaceHost, SurfaceTexture: the spherical view's renderer created its texture.
                ((SphericalSurfaceHost) first).onSurfaceTextureAvailable((SurfaceTexture) second);
                return;
            case 5: {
                // ChannelPickerPresenter, filter key: a sports filter chip was chosen.
                ChannelPickerPresenter presenter = (ChannelPickerPresenter) first;
                presenter.selectedFilter = (String) second;
                for (Object chip : presenter.filterViews) {
                    ((View) chip).setSelected(("sports-filter-" + second).equals(((View) chip).getTag()));
                }
                presenter.reload();
                return;
            }
            case 10: {
                // VideoRowHolder, search query: the row's state button retries a failed row.
                VideoRowHolder row = (VideoRowHolder) first;
                if (!row.loading) return;
                row.loading = false;
                row.screen.refresh();
                return;
            }
            case 11: {
                // VodControls, movie (on the fetch pool): the movie's details fill genre and year.
                VodControls controls = (VodControls) first;
                try {
                    JSONObject info = controls.activity.appState.loadVodInfo((CatalogItem) second);
                    JSONObject details = info.optJSONObject("info");
                    controls.activity.mainHandler.post(new CancelClickListener(controls, details == null ? info : details, 16));
                } catch (Exception e) {
                    // Without details the controls keep what the catalogue item carried.
                }
                return;
            }
            case 12: {
                // VodControls, action: a centre button keeps the controls up while it acts.
                VodControls controls = (VodControls) first;
                controls.resetHideTimer();
                ((Runnable) second).run();
                return;
            }
            case 13: {
                // VodControls, ChoiceDialogs: the track dialog closed.
                VodControls controls = (VodControls) first;
                if (controls.trackDialog == second) controls.trackDialog = null;
                controls.show();
                return;
            }
            case 14: {
                // ContentCatalog, CategoryItem: shows the chosen category from its top.
                ContentCatalog catalog = (ContentCatalog) first;
                catalog.category = ((CategoryItem) second).id;
                catalog.loading = true;
                catalog.reload();
                return;
            }
            case 15:
                // CatalogItem, ContentCatalog: the parental check passed, so the item opens.
                ((ContentCatalog) second).activity.openDetail((CatalogItem) first);
                return;
            default: {
                // VodControls, details JSON (kind 16, main thread).
                // changed meanwhile.
                VodControls controls = (VodControls) first;
                JSONObject details = (JSONObject) second;
                controls.genre = details.optString("genre", controls.genre);
                if (controls.year.isEmpty()) {
                    String date = details.optString("releasedate", details.optString("release_date", ""));
                    if (date.length() >= 4) controls.year = date.substring(0, 4);
                }
                controls.refreshUi();
            }
        }
    }
}

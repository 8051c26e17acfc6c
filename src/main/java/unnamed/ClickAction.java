package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrivik.tv.DnsTunnel;
import com.jalrivik.tv.MainActivity;

/**
 * Runnables that act on a target with one argument; kind selects the action and how target and
 * arg are cast.
 */
public final class ClickAction implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public ClickAction(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // A support link; a device without a browser gets a toast instead.
                AccountScreen screen = (AccountScreen) target;
                try {
                    screen.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) arg)));
                } catch (RuntimeException e) {
                    screen.activity.toast((String) arg);
                }
                return;
            }
            case 2:
                ((TvRecyclerView) target).scrollChildIntoView((View) arg);
                return;
            case 3: {
                // A key of the on-screen keyboard; the text watcher runs the search.
                SearchScreen screen = (SearchScreen) target;
                screen.searchInput.append((String) arg);
                return;
            }
            case 5:
                ((AudioTrackListener) target).onAudioTrackReleased(arg);
                return;
            case 7: {
                // The other type inside the same collection.
                CatalogPage page = (CatalogPage) target;
                CatalogPage next = new CatalogPage(page.activity, (String) arg);
                next.collection = page.collection;
                next.loadData();
                return;
            }
            case 9:
                ((MainActivity) target).openScreen((String) arg);
                return;
            case 10: {
                DnsProbe probe = (DnsProbe) target;
                Toast.makeText(probe.tunnel, (String) arg, Toast.LENGTH_LONG).show();
                probe.stop();
                // The running tunnel ends as its notification's button ends it, so the dialog stops
                // showing it active; a probe already replaced leaves the newer tunnel alone.
                if (probe.tunnel.current == probe) probe.tunnel.startService(new Intent(probe.tunnel, DnsTunnel.class).setAction(DnsTunnel.ACTION_STOP));
                return;
            }
            case 13: {
                MainActivity activity = (MainActivity) target;
                activity.stopService(new Intent(activity, DnsTunnel.class));
                ((TextView) arg).setText("Desconectado");
                return;
            }
            case 15: {
                LiveControlsOverlay overlay = (LiveControlsOverlay) target;
                IptvRepository state = overlay.activity.appState;
                state.cacheDatabase.toggleFavorite(overlay.activity.currentItem, state.cacheKey);
                overlay.updateFavoriteState();
                overlay.showControls();
                return;
            }
            case 16:
                // Any control press also restarts the auto-hide timer.
                ((Runnable) arg).run();
                ((LiveControlsOverlay) target).showControls();
                return;
            case 17: {
                LiveControlsOverlay overlay = (LiveControlsOverlay) target;
                if (overlay.activeDialog == arg) overlay.activeDialog = null;
                overlay.showControls();
                return;
            }
            case 18:
                ((LiveControlsOverlay) target).activity.play((CatalogItem) arg, 0L, true);
                return;
            case 19: {
                // The same channel in the quality of the pressed label, if the list has one.
                LiveControlsOverlay overlay = (LiveControlsOverlay) target;
                CatalogItem variant = (CatalogItem) overlay.qualityByLabel.get(arg);
                if (variant != null) overlay.activity.guardParental(variant, new ClickAction(overlay, variant, 18));
                return;
            }
            case 20:
                ((EditText) target).setText("");
                ((Runnable) arg).run();
                return;
            case 21: {
                EditText input = (EditText) arg;
                input.requestFocus();
                ((InputMethodManager) input.getContext().getSystemService("input_method")).showSoftInput(input, 1);
                return;
            }
            case 22: {
                LiveTvScreen live = (LiveTvScreen) target;
                CategoryItem category = (CategoryItem) arg;
                live.category = category.id;
                // The portrait picker or the landscape guide's heading names the category shown.
                if (live.categoryPicker != null) live.categoryPicker.setText(category.name);
                else live.titleText.setText(category.name);
                live.reload();
                return;
            }
            case 23:
                // Support contacts are on the account screen.
                ((ChoiceDialogs) arg).dialog.dismiss();
                ((MainActivity) target).reportEmptyError();
                return;
            default: {
                MovieDetailsPresenter presenter = (MovieDetailsPresenter) target;
                IptvRepository state = presenter.activity.appState;
                boolean favorite = state.cacheDatabase.isFavorite(presenter.movie, state.cacheKey);
                ((Button) arg).setText(presenter.activity.localize(favorite ? "Na minha lista" : "Minha lista"));
                ((Button) arg).setSelected(favorite);
            }
        }
    }
}

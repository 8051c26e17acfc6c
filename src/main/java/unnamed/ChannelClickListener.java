package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalrivik.tv.MainActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * Click listener for cards and buttons across screens; kind picks the casts of owner and value:
 * 1 MainActivity + CatalogItem, 2 AccountListAdapter + CategoryItem, 3 HomePage + brand name,
 * 6 ChannelListAdapter + CatalogItem, 8 password field + its eye button, 9 MovieDetailsPresenter +
 * its favourite refresh, 12 ProfileSelector + profile, 13 ChannelPickerPresenter + MediaItemInfo,
 * 15 PosterAdapter + CatalogItem.
 */
public final class ChannelClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object value;
    public final int kind;

    public ChannelClickListener(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                MainActivity activity = (MainActivity) owner;
                CatalogItem item = (CatalogItem) value;
                activity.guardParental(item, () -> activity.openDetail(item));
                return;
            }
            case 2: {
                // The page's consumer applies the category, asking for the PIN when restricted.
                AccountListAdapter adapter = (AccountListAdapter) owner;
                String key = ((CategoryItem) value).key;
                adapter.listener.accept(value);
                // A restricted category waits for the PIN, so the mark moves only once it applied.
                if (adapter.host.category.equals(key)) {
                    adapter.setFilter(key);
                }
                return;
            }
            case 3: {
                HomePage home = (HomePage) owner;
                CatalogPage page = new CatalogPage(home.activity, "movie");
                page.collection = (String) value;
                page.loadData();
                return;
            }
            case 6:
                ((ChannelListAdapter) owner).listener.accept(value);
                return;
            case 8: {
                EditText input = (EditText) owner;
                Button toggle = (Button) value;
                boolean hidden = input.getTransformationMethod() instanceof PasswordTransformationMethod;
                input.setTransformationMethod(hidden ? null : PasswordTransformationMethod.getInstance());
                // Changing the transformation moves the cursor to the start; keep it at the end.
                input.setSelection(input.length());
                toggle.setContentDescription(hidden ? "Ocultar senha" : "Mostrar senha");
                return;
            }
            case 9: {
                MovieDetailsPresenter presenter = (MovieDetailsPresenter) owner;
                IptvRepository repository = presenter.activity.appState;
                repository.cacheDatabase.toggleFavorite(presenter.movie, repository.cacheKey);
                ((Runnable) value).run();
                return;
            }
            case 12: {
                ProfileSelector selector = (ProfileSelector) owner;
                JSONObject profile = (JSONObject) value;
                // A switch already running ignores further clicks.
                if (selector.loading) {
                    return;
                }
                selector.loading = true;
                selector.activity.loginPending = true;
                // Accounts added by hand carry account_key; panel servers are picked by id.
                String accountKey = profile.optString("account_key");
                AccountSwitchTask task = accountKey.isEmpty()
                        ? new AccountSwitchTask(selector, profile.optString("id"), 0)
                        : new AccountSwitchTask(selector, accountKey, 1);
                selector.activity.fetchAsync(task, new CatalogCallback(selector, profile, 0), new CatalogCallback(selector, profile, 3));
                return;
            }
            case 13: {
                ChannelPickerPresenter presenter = (ChannelPickerPresenter) owner;
                List channels = presenter.getChannels(((MediaItemInfo) value).name);
                if (channels.isEmpty()) {
                    presenter.activity.toast("Canal indisponível no momento.");
                    return;
                }
                // The sports picker's own path: it closes and plays after the parental check.
                new NavigationAction(presenter, (CatalogItem) channels.get(0), 0).run();
                return;
            }
            default:
                ((PosterAdapter) owner).listener.accept(value);
        }
    }
}

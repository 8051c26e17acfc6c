package unnamed;

import java.util.function.IntConsumer;

/**
 * Choice made in a poster's long-press menu (kind 3): 0 adds or removes the favourite, n opens
 * version n of the title.
 */
public final class ChoiceHandler implements IntConsumer {
    public final PosterAdapter host;
    public final ListItem item;
    public final CatalogItem version;
    public final int kind;

    public ChoiceHandler(PosterAdapter host, ListItem item, CatalogItem version, int kind) {
        this.host = host;
        this.item = item;
        this.version = version;
        this.kind = kind;
    }

    @Override
    public void accept(int which) {
        CatalogPage page = host.host;
        if (which > 0) {
            new ItemConsumer(page, 1).accept(item.duplicates.get(which - 1));
            return;
        }
        page.appState.cacheDatabase.toggleFavorite(version, page.profileId);
        // The favourites list must drop or show the title at once.
        if (page.category.equals("fav")) {
            page.reload();
        }
    }
}

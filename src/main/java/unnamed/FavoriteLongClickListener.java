/*
 * Long-press handler for a catalog poster that opens a choice dialog. The first option toggles the
 * item's favourite state for the current profile, and each further option names one of the item's
 * duplicate versions. The chosen entry goes to a ChoiceHandler built with the host, item and
 * version.
 */
package unnamed;

import android.view.View;

public final class FavoriteLongClickListener implements View.OnLongClickListener {

    public final PosterAdapter host;

    public final ListItem item;

    public final CatalogItem version;

    public FavoriteLongClickListener(PosterAdapter host, ListItem item, CatalogItem version) {
        this.host = host;
        this.item = item;
        this.version = version;
    }

    @Override
    public final boolean onLongClick(View view) {
        ListItem item = this.item;
        // One slot holds the favourite toggle and one is added per duplicate, so two duplicates
        // give a three-entry dialog.
        String[] strArr = new String[item.duplicates.size() + 1];
        PosterAdapter host = this.host;
        ContentCatalog contentCatalog = host.host;
        AppDatabase favorites = contentCatalog.appState.cacheDatabase;
        String section = contentCatalog.profileId;
        CatalogItem catalogItem = this.version;
        boolean isFavorite = favorites.isFavorite(catalogItem, section);
        int i2 = 0;
        // The label follows the item's current state in the cache database for this profile, so it
        // offers the opposite action.
        strArr[0] = isFavorite ? "Remover dos favoritos" : "Adicionar aos favoritos";
        while (i2 < item.duplicates.size()) {
            // Versions are numbered from 1 because slot 0 is the toggle: duplicate i2 goes into
            // slot i2 + 1.
            int i3 = i2 + 1;
            strArr[i3] = "Versão " + i3 + " · " + ((CatalogItem) item.duplicates.get(i2)).title;
            i2 = i3;
        }
        ChoiceDialogs.showChoice(contentCatalog.activity, catalogItem.title, strArr, "film", 0, new ChoiceHandler(host, item, catalogItem, 3));
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}

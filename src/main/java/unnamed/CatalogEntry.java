package unnamed;

import android.net.Uri;

/** One variant stream of a playlist, keyed by its URI. */
public final class CatalogEntry {
    public final Uri id;

    public CatalogEntry(Uri id) {
        this.id = id;
    }
}

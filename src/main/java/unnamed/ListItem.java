package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A row of a catalogue list: the item, its saved position, and the other versions of the same
 * title merged into it (empty until a duplicate is found; then the item itself comes first).
 */
public final class ListItem {
    public final CatalogItem item;
    public final long position;
    public List<CatalogItem> duplicates = Collections.emptyList();

    public ListItem(CatalogItem item, long position) {
        this.item = item;
        this.position = position;
    }

    public final int releaseYear() {
        return item.releaseYear();
    }
}

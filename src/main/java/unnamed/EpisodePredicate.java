package unnamed;

import java.util.function.Predicate;

/** Matches the list entry that is the same episode as item. */
public final class EpisodePredicate implements Predicate {
    public final CatalogItem item;
    public final int kind;

    public EpisodePredicate(CatalogItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object other) {
        return ((CatalogItem) other).id.equals(item.id);
    }
}

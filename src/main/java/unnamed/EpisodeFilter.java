package unnamed;

import java.util.function.Predicate;

/** Kind 0 passes the episodes of a series panel that the history does not mark as finished. */
public final class EpisodeFilter implements Predicate<Object> {
    public final EpisodesPanel panel;
    public final int kind;

    public EpisodeFilter(EpisodesPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        CatalogItem saved = (CatalogItem) panel.episodesById.get(((CatalogItem) value).id);
        return saved == null || !StringUtil.isCompleted(saved.position, saved.duration);
    }
}

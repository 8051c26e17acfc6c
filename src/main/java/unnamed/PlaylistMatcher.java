package unnamed;

import java.util.function.Predicate;

/** Kind 1 matches the playlist entry with the same id as the given episode. */
public final class PlaylistMatcher implements Predicate<Object> {
    public final CatalogItem episode;
    public final int kind;

    public PlaylistMatcher(CatalogItem episode, int kind) {
        this.episode = episode;
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        return ((CatalogItem) value).id.equals(episode.id);
    }
}

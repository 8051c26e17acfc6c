package unnamed;

import java.util.Set;

/** Ids that pass a collection filter; fallback marks genre suggestions rather than title matches. */
public final class FilterResult {
    public final Set ids;
    public final boolean fallback;

    public FilterResult(Set ids, boolean fallback) {
        this.ids = ids;
        this.fallback = fallback;
    }
}

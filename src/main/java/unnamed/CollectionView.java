/*
 * Exposes a collection read-only while staying live. size and iteration go straight to source, so
 * later changes to source show up. The iterator comes from an unmodifiable wrapper, so remove
 * throws, and add throws through AbstractCollection.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/** A read-only view of a collection, printed by ApiUtils.appendValue. */
public final class CollectionView extends AbstractCollection {
    public final Collection source;

    public CollectionView(Collection source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return java.util.Collections.unmodifiableCollection(source).iterator();
    }

    @Override
    public final int size() {
        return source.size();
    }
}

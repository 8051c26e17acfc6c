/*
 * A read-only list of period ids, fixed when it is created.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/** A fixed copy of a list of period ids. */
public final class ImmutablePeriodList extends AbstractList<MediaPeriodId> {
    private final MediaPeriodId[] ids;

    private ImmutablePeriodList(MediaPeriodId[] ids) {
        this.ids = ids;
    }

    public static ImmutablePeriodList copyOf(List<MediaPeriodId> ids) {
        // toArray takes a snapshot, so later changes to the source list don't appear here.
        // AbstractList refuses add and set.
        return new ImmutablePeriodList(ids.toArray(new MediaPeriodId[0]));
    }

    @Override
    public MediaPeriodId get(int index) {
        return this.ids[index];
    }

    @Override
    public int size() {
        return this.ids.length;
    }
}

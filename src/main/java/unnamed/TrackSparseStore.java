/*
 * Per-track store keyed by a renderer index and a group index. It holds five SparseArrays keyed by
 * int, plus a listener and a TrackInfo that can be replaced. The arrays start empty and, being
 * final, are never swapped for new ones.
 */
package unnamed;

import android.util.SparseArray;

public final class TrackSparseStore {
    public final SparseArray flags;
    public final int groupIndex;
    public TrackCallback listener;
    public final SparseArray offsets;
    public final int rendererIndex;
    public final SparseArray sampleOffsets;
    public final SparseArray sampleSizes;
    public TrackInfo trackInfo;
    public final SparseArray values;

    /**
     * listener and trackInfo start null until they are assigned.
     */
    public TrackSparseStore(int rendererIndex, int groupIndex) {
        this.rendererIndex = rendererIndex;
        this.groupIndex = groupIndex;
        this.offsets = new SparseArray();
        this.flags = new SparseArray();
        this.values = new SparseArray();
        this.sampleOffsets = new SparseArray();
        this.sampleSizes = new SparseArray();
    }
}

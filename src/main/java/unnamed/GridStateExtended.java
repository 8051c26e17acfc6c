package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Saved state of a staggered grid: anchor, span offsets and lookup, and full-span items. */
public final class GridStateExtended implements Parcelable {
    public static final Parcelable.Creator<GridStateExtended> CREATOR = new ParcelCreatorFactory(13);
    public int anchorPosition;
    public int visibleAnchorPosition;
    public int spanOffsetsSize;
    public int[] spanOffsets;
    public int spanLookupSize;
    public int[] spanLookup;
    public boolean reverseLayout;
    public boolean anchorLayoutFromEnd;
    public boolean lastLayoutRtl;
    public List fullSpanItems;

    @Override
    public int describeContents() {
        return 0;
    }

    /** The order ParcelCreatorFactory reads back; an array goes only when its size is positive. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.anchorPosition);
        out.writeInt(this.visibleAnchorPosition);
        out.writeInt(this.spanOffsetsSize);
        if (this.spanOffsetsSize > 0) out.writeIntArray(this.spanOffsets);
        out.writeInt(this.spanLookupSize);
        if (this.spanLookupSize > 0) out.writeIntArray(this.spanLookup);
        out.writeInt(this.reverseLayout ? 1 : 0);
        out.writeInt(this.anchorLayoutFromEnd ? 1 : 0);
        out.writeInt(this.lastLayoutRtl ? 1 : 0);
        out.writeList(this.fullSpanItems);
    }
}

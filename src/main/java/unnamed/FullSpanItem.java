/*
 * Holds a position, a gap direction, per-span gaps and an unwanted-gap flag, and writes them to a
 * Parcel in a fixed order: position, gap direction, flag, then the gap array prefixed by its
 * length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanItem implements Parcelable
{
    // Factory used by the Android system to reconstruct this object from a Parcel
    public static final Parcelable.Creator CREATOR;
    public int position;
    public int gapDir;
    public int[] gapPerSpan;
    public boolean hasUnwantedGapAfter;

    public final int describeContents() {
        return 0;
    }

    // Custom string representation returning the object's mutable state
    public final String toString() {
        return "FullSpanItem{mPosition=" + this.position + ", mGapDir=" + this.gapDir + ", mHasUnwantedGapAfter=" + this.hasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(this.gapPerSpan) + "}";
    }

    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeInt(this.position);
        parcel.writeInt(this.gapDir);
        // The boolean is written as an int, 1 for true and 0 for false.
        parcel.writeInt((int)(this.hasUnwantedGapAfter ? 1 : 0));
        final int[] gapPerSpan = this.gapPerSpan;
        // The length goes first so a reader knows how many ints follow, e.g. {4, 7} writes 2 then
        // the array; null and empty arrays both write only 0, so they look the same once parceled.
        if (gapPerSpan != null && gapPerSpan.length > 0) {
            parcel.writeInt(gapPerSpan.length);
            parcel.writeIntArray(this.gapPerSpan);
        }
        else {
            parcel.writeInt(0);
        }
    }

    static {
        CREATOR = new ParcelCreatorFactory(12);
    }
}

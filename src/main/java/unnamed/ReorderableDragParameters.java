/*
 * Adds no fields: the constructor hands the parcel to BaseParcelable, and CREATOR is a
 * ParcelCreatorFactory made with 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved fields, restored through ParcelCreatorFactory(0). */
public final class ReorderableDragParameters extends BaseParcelable {
    public static final Parcelable.Creator<ReorderableDragParameters> CREATOR = new ParcelCreatorFactory(0);

    public ReorderableDragParameters(Parcel in) {
        super(in);
    }
}

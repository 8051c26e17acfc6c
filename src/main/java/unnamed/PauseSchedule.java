/*
 * Has no fields of its own: BaseParcelable reads its state from the Parcel, and CREATOR rebuilds
 * instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved fields, restored through ParcelCreatorFactory(19). */
public final class PauseSchedule extends BaseParcelable {
    public static final Parcelable.Creator<PauseSchedule> CREATOR = new ParcelCreatorFactory(19);

    public PauseSchedule(Parcel in) {
        super(in);
    }
}

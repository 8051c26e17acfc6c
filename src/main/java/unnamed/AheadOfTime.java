/*
 * A BaseParcelable whose CREATOR rebuilds it from a Parcel by passing 9 to the shared
 * ParcelCreatorFactory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved fields, restored through ParcelCreatorFactory(9). */
public final class AheadOfTime extends BaseParcelable {
    public static final Parcelable.Creator<AheadOfTime> CREATOR = new ParcelCreatorFactory(9);

    public AheadOfTime(Parcel in) {
        super(in);
    }
}

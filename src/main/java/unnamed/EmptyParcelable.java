/*
 * Parcelable with no data of its own. writeToParcel writes nothing, and CREATOR comes from
 * ParcelCreatorFactory(10).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelable extends BaseParcelable {
    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new ParcelCreatorFactory(10);

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
    }
}

/*
 * A BaseParcelable whose CREATOR is ParcelCreatorFactory with code 17; all reading from the parcel
 * happens in BaseParcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved fields, restored through ParcelCreatorFactory(17). */
public final class NetworkResponseList extends BaseParcelable {
    public static final Parcelable.Creator<NetworkResponseList> CREATOR = new ParcelCreatorFactory(17);

    public NetworkResponseList(Parcel in) {
        super(in);
    }
}

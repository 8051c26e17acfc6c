/*
 * A BaseParcelable whose CREATOR rebuilds it from a Parcel by passing 18 to the shared
 * ParcelCreatorFactory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved fields, restored through ParcelCreatorFactory(18). */
public final class ArgumentApproval extends BaseParcelable {
    public static final Parcelable.Creator<ArgumentApproval> CREATOR = new ParcelCreatorFactory(18);

    public ArgumentApproval(Parcel in) {
        super(in);
    }
}

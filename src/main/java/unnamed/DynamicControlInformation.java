/*
 * The Parcel constructor hands everything to BaseParcelable, which reads the saved fields; no
 * state of its own is added.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved fields, restored through ParcelCreatorFactory(8). */
public final class DynamicControlInformation extends BaseParcelable {
    public static final Parcelable.Creator<DynamicControlInformation> CREATOR = new ParcelCreatorFactory(8);

    public DynamicControlInformation(Parcel in) {
        super(in);
    }
}

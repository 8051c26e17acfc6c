/*
 * A parcelable with no fields of its own; its constructor hands the parcel straight to
 * BaseParcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved fields, restored through ParcelCreatorFactory(3). */
public final class SubMenuElement extends BaseParcelable {
    public static final Parcelable.Creator<SubMenuElement> CREATOR = new ParcelCreatorFactory(3);

    public SubMenuElement(Parcel in) {
        super(in);
    }
}

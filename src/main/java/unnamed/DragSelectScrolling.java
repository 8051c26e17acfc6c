/*
 * The Parcel constructor hands everything to BaseParcelable, which reads the fields; no state of
 * its own is added.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved fields, restored through ParcelCreatorFactory(14). */
public final class DragSelectScrolling extends BaseParcelable {
    public static final Parcelable.Creator<DragSelectScrolling> CREATOR = new ParcelCreatorFactory(14);

    public DragSelectScrolling(Parcel in) {
        super(in);
    }
}

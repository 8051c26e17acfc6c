/*
 * The Parcel constructor hands everything to BaseParcelable, which reads the fields; no state of
 * its own is added.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved fields, restored through ParcelCreatorFactory(11). */
public final class DrawableReference extends BaseParcelable {
    public static final Parcelable.Creator<DrawableReference> CREATOR = new ParcelCreatorFactory(11);

    public DrawableReference(Parcel in) {
        super(in);
    }
}

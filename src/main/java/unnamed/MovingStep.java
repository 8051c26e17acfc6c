/*
 * A BaseParcelable whose CREATOR is ParcelCreatorFactory with code 2; it adds nothing to what
 * BaseParcelable reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved fields, restored through ParcelCreatorFactory(2). */
public final class MovingStep extends BaseParcelable {
    public static final Parcelable.Creator<MovingStep> CREATOR = new ParcelCreatorFactory(2);

    public MovingStep(Parcel in) {
        super(in);
    }
}

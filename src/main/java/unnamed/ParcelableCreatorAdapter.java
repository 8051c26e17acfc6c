/*
 * One Parcelable.Creator serves three holder types, chosen by kind at construction. Both methods
 * switch on the same kind, so the object that is built and the array type always agree.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Unparcels the media holders: kind 6 DrmInitData, 7 SchemeData, 11 ParcelableTrackKey. */
public final class ParcelableCreatorAdapter implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreatorAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 6:
                return new DrmInitData(parcel);
            case 7:
                return new SchemeData(parcel);
            // Every kind other than 6 and 7, 11 included, falls through to ParcelableTrackKey.
            default:
                return new ParcelableTrackKey(parcel);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 6:
                return new DrmInitData[size];
            case 7:
                return new SchemeData[size];
            default:
                return new ParcelableTrackKey[size];
        }
    }
}

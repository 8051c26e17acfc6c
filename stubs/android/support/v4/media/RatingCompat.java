// Stand-in for androidx.media's android.support.v4.media.RatingCompat (androidx.media is not on
// the class path, and its constructor is not public): a rating style and value, parcelled in the
// order ParcelCreatorFactory reads them.
package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class RatingCompat implements Parcelable {
    public final float ratingValue;
    public final int ratingStyle;

    public RatingCompat(float ratingValue, int ratingStyle) {
        this.ratingValue = ratingValue;
        this.ratingStyle = ratingStyle;
    }

    @Override
    public int describeContents() {
        return this.ratingStyle;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.ratingStyle);
        out.writeFloat(this.ratingValue);
    }
}

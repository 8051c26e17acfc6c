package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable whose fields travel as one Bundle, so a subclass needs no read or write code of its
 * own: what writeToParcel writes, the Parcel constructor reads back.
 */
public abstract class BaseParcelable implements Parcelable {
    public final Bundle fields;

    public BaseParcelable() {
        this.fields = new Bundle();
    }

    public BaseParcelable(Parcel in) {
        this.fields = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(this.fields);
    }
}

/*
 * Identifies one track by its group and track indexes plus its id, label, language and codec
 * strings, and carries it across a Parcel. equals and hashCode both cover all six fields, and two
 * null strings count as equal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ParcelableTrackKey
implements Parcelable {
    public static final Parcelable.Creator<ParcelableTrackKey> CREATOR;
    public final String codec;
    public final int groupIndex;
    public final String id;
    public final String label;
    public final String language;
    public final int trackIndex;

    static {
        ParcelableCreatorAdapter parcelableCreatorAdapter = new ParcelableCreatorAdapter(11);
        CREATOR = parcelableCreatorAdapter;
    }

    public ParcelableTrackKey(int n, int n2, String string, String string2, String string3, String string4) {
        this.groupIndex = n;
        this.trackIndex = n2;
        this.id = string;
        this.label = string2;
        this.language = string3;
        this.codec = string4;
    }

    public ParcelableTrackKey(Parcel parcel) {
        this.groupIndex = parcel.readInt();
        this.trackIndex = parcel.readInt();
        this.id = parcel.readString();
        this.label = parcel.readString();
        this.language = parcel.readString();
        this.codec = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            Class objectClass = object.getClass();
            // Compares exact classes, so an object of any other class is never equal.
            if (ParcelableTrackKey.class == objectClass) {
                ParcelableTrackKey other = (ParcelableTrackKey)object;
                // TextUtils.equals treats two nulls as equal, which matches hashCode giving 0 for
                // a null string.
                if (this.groupIndex == other.groupIndex && this.trackIndex == other.trackIndex
                        && TextUtils.equals(this.id, other.id) && TextUtils.equals(this.label, other.label)
                        && TextUtils.equals(this.language, other.language) && TextUtils.equals(this.codec, other.codec)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int n = this.groupIndex;
        // Multiplies by 31 over the same six fields as equals, so equal keys hash equally. For
        // example, groupIndex 1 and trackIndex 2 with all strings null give 33 × 31^4 = 30476193.
        n = n * 31 + this.trackIndex;
        String string = this.id;
        n = n * 31 + (string != null ? string.hashCode() : 0);
        string = this.label;
        n = n * 31 + (string != null ? string.hashCode() : 0);
        string = this.language;
        n = n * 31 + (string != null ? string.hashCode() : 0);
        string = this.codec;
        n = n * 31 + (string != null ? string.hashCode() : 0);
        return n;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The order here (two ints, then id, label, language and codec) must match the Parcel
        // constructor, because Parcel values are read back by position.
        parcel.writeInt(this.groupIndex);
        parcel.writeInt(this.trackIndex);
        parcel.writeString(this.id);
        parcel.writeString(this.label);
        parcel.writeString(this.language);
        parcel.writeString(this.codec);
    }
}

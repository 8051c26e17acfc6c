/*
 * Holds one parcelable scheme entry: a UUID, an optional license URL, a MIME type and a byte
 * payload, with equality over all four. The public constructor rejects a null uuid or mimeType and
 * normalizes the MIME type. The Parcel constructor reads the fields back in the order
 * writeToParcel writes them. The hash code is computed on first use and cached in hashCodeValue.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import j$.util.Objects;

import java.util.Arrays;
import java.util.UUID;

public final class SchemeData implements Parcelable {
    public static final Parcelable.Creator<SchemeData> CREATOR = new ParcelableCreatorAdapter(7);

    public final byte[] data;

    public final String licenseUrl;

    public final String mimeType;

    // cached hash code, 0 until first computed
    public int hashCodeValue;

    public final UUID uuid;

    public SchemeData(Parcel parcel) {
        // Reading must follow the write order: two longs for the UUID, then the license URL, the
        // MIME type and the byte array.
        this.uuid = new UUID(parcel.readLong(), parcel.readLong());
        this.licenseUrl = parcel.readString();
        String readString = parcel.readString();
        this.mimeType = readString;
        this.data = parcel.createByteArray();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SchemeData)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        SchemeData schemeData = (SchemeData) obj;
        return Objects.equals(this.licenseUrl, schemeData.licenseUrl) && Objects.equals(this.mimeType, schemeData.mimeType) && Objects.equals(this.uuid, schemeData.uuid) && Arrays.equals(this.data, schemeData.data);
    }

    @Override
    public final int hashCode() {
        // Zero means not yet computed, so a hash that really equals 0 is recomputed on every call.
        if (this.hashCodeValue == 0) {
            int hashCode = this.uuid.hashCode() * 31;
            String str = this.licenseUrl;
            // The result is ((uuid*31 + license)*31 + mime)*31 + data hash, with a null license
            // counting as 0.
            int iHashCodeValue = (this.mimeType.hashCode() + ((hashCode + (str == null ? 0 : str.hashCode())) * 31)) * 31;
            int iHashCode = Arrays.hashCode(this.data) + iHashCodeValue;
            this.hashCodeValue = iHashCode;
            return iHashCode;
        }
        return this.hashCodeValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.uuid.getMostSignificantBits());
        parcel.writeLong(this.uuid.getLeastSignificantBits());
        parcel.writeString(this.licenseUrl);
        parcel.writeString(this.mimeType);
        parcel.writeByteArray(this.data);
    }

    public SchemeData(UUID uuid, String licenseUrl, String mimeType, byte[] data) {
        Objects.requireNonNull(uuid);
        this.uuid = uuid;
        this.licenseUrl = licenseUrl;
        Objects.requireNonNull(mimeType);
        // The normalized MIME type is what gets stored, so equality and hashing use it rather than
        // the caller's string.
        this.mimeType = androidx.media3.common.MimeTypes.normalizeMimeType(mimeType);
        this.data = data;
    }
}

package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

// Acts as a container for DRM initialization data, storing an optional scheme type and comparing SchemeData objects for sorting.
public final class DrmInitData implements Comparator, Parcelable {
    // Provides a standard way to instantiate this class from a Parcel, allowing it to be passed between Android components or saved in Bundles.
    public static final Parcelable.Creator<DrmInitData> CREATOR = new ParcelableCreatorAdapter(6);
    /**
     * Zero means not computed yet, so an object whose real hash is zero recomputes it on every
     * call.
     */
    public int cachedHashCode;
    public final String schemaType;
    public final SchemeData[] schemeDatas;
    public final int schemeDataCount;

    // Constructs a DrmInitData instance by reading its inner SchemeData objects from a Parcel.
    public DrmInitData(final Parcel parcel) {
        this.schemaType = parcel.readString();
        // Entries keep their parcel order without re-sorting. writeToParcel writes the sorted
        // array, so a round trip keeps them sorted.
        final SchemeData[] typedArray = (SchemeData[]) parcel.createTypedArray((Parcelable.Creator) SchemeData.CREATOR);
        final int sdkInt = DeviceUtil.SDK_INT;
        this.schemeDatas = typedArray;
        this.schemeDataCount = typedArray.length;
    }

    // Orders scheme data by UUID, placing entries with the nil UUID after the others.
    @Override
    public final int compare(final Object o, final Object o2) {
        final SchemeData schemeData = (SchemeData) o;
        final SchemeData schemeData2 = (SchemeData) o2;
        final UUID nilUuid = androidx.media3.common.C.UUID_NIL;
        // A nil first entry sorts after any non-nil one and ties with another nil. When only the
        // second entry is nil, the result comes from UUID ordering.
        if (nilUuid.equals(schemeData.uuid)) {
            return nilUuid.equals(schemeData2.uuid) ? 0 : 1;
        }
        return schemeData.uuid.compareTo(schemeData2.uuid);
    }

    // Creates a new DrmInitData object with an updated schema type, but only if the requested type is different from the current one.
    public final DrmInitData withSchemeType(final String s) {
        final int sdkInt = DeviceUtil.SDK_INT;
        if (Objects.equals(this.schemaType, s)) {
            return this;
        }
        // The new instance shares this already sorted array without copying it.
        return new DrmInitData(s, false, this.schemeDatas);
    }

    // Standard Android Parcelable method to convert the object's data into a transmittable state.
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeString(this.schemaType);
        parcel.writeTypedArray((Parcelable[]) this.schemeDatas, 0);
    }

    // Primary constructor that accepts the schema type, a flag to copy the scheme data array, and the data items themselves.
    public DrmInitData(final String schemaType, final boolean b, final SchemeData... array) {
        this.schemaType = schemaType;
        SchemeData[] schemeDatas = array;
        if (b) {
            // With b false, the caller's array is sorted in place and kept, so later changes to it
            // show through. Pass true to get a private copy.
            schemeDatas = (SchemeData[]) array.clone();
        }
        this.schemeDatas = schemeDatas;
        this.schemeDataCount = schemeDatas.length;
        // Sorting makes equals and hashCode independent of the order the entries were given in,
        // since Arrays.equals compares position by position.
        Arrays.sort(schemeDatas, (Comparator) this);
    }

    // Secondary constructor that takes an ArrayList of SchemeDatas instead of a raw array.
    public DrmInitData(final String s, final ArrayList list) {
        // toArray returns a fresh array, so no copy is requested.
        this(s, false, (SchemeData[]) list.toArray(new SchemeData[0]));
    }

    // Returns 0 as there are no special contents specific to this class (like FileDescriptors).
    @Override
    public final int describeContents() {
        return 0;
    }

    // Determines if two DrmInitData objects are equal by checking both their schema types and arrays of scheme data.
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the exact class matches; subclasses and other types are unequal.
        if (obj != null && DrmInitData.class == obj.getClass()) {
            final DrmInitData drmInitData = (DrmInitData) obj;
            final String schemaType = drmInitData.schemaType;
            final int sdkInt = DeviceUtil.SDK_INT;
            return Objects.equals(this.schemaType, schemaType) && Arrays.equals((Object[]) this.schemeDatas, (Object[]) drmInitData.schemeDatas);
        }
        return false;
    }

    // Generates and caches a hash code for this object.
    @Override
    public final int hashCode() {
        if (this.cachedHashCode == 0) {
            final String schemaType = this.schemaType;
            // With a null schema type the hash is just the array hash; otherwise the type's hash
            // times 31 is added.
            this.cachedHashCode = Arrays.hashCode((Object[]) this.schemeDatas) + ((schemaType == null) ? 0 : schemaType.hashCode()) * 31;
        }
        return this.cachedHashCode;
    }
}

package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved state that also keeps its layout's own state, read with the given class loader. */
public final class ClassLoaderParcelable extends SavedState {
    public static final Parcelable.Creator<ClassLoaderParcelable> CREATOR = new ParcelableCreator(1);
    public final Parcelable layoutState;

    public ClassLoaderParcelable(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.layoutState = source.readParcelable(loader != null ? loader : ClassLoaderParcelable.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(this.layoutState, 0);
    }
}

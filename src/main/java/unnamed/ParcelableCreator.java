/*
 * Parcelable creator that serves two types chosen by kind: 0 builds SavedState, and any other
 * value builds ClassLoaderParcelable. Both createFromParcel overloads follow the same rules.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.kind) {
            case 0: {
                SavedState state = null;
                // The nested superState must be null, which yields the shared
                // SavedState.EMPTY_STATE. Otherwise the problem is reported and null is returned.
                if (source.readParcelable(null) == null) {
                    state = SavedState.EMPTY_STATE;
                } else {
                    ErrorUtil.report("superState must be null");
                }
                return state;
            }
            default:
                return new ClassLoaderParcelable(source, null);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // The array element type follows the same kind rule as createFromParcel.
        switch (this.kind) {
            case 0:
                return new SavedState[size];
            default:
                return new ClassLoaderParcelable[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (this.kind) {
            case 0: {
                SavedState state;
                if (source.readParcelable(loader) == null) {
                    state = SavedState.EMPTY_STATE;
                } else {
                    ErrorUtil.report("superState must be null");
                    state = null;
                }
                return state;
            }
            default:
                return new ClassLoaderParcelable(source, loader);
        }
    }
}

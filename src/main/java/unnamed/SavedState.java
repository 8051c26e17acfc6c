/*
 * Base Parcelable state that wraps a parent state and writes it ahead of any subclass data;
 * EMPTY_STATE stands in for "no parent", and the constructors convert between it and null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedState implements Parcelable
{
    public static final Parcelable.Creator<SavedState> CREATOR;
    public static final EmptyState EMPTY_STATE;
    public final Parcelable superState;
    
    public SavedState() {
        this.superState = null;
    }
    
    public SavedState(final Parcel source, final ClassLoader loader) {
        // This reads back the parent that writeToParcel wrote first, and a null becomes
        // EMPTY_STATE, so superState is never null on this path.
        final Parcelable superState = source.readParcelable(loader);
        if (superState == null) {
            this.superState = SavedState.EMPTY_STATE;
        }
        else {
            this.superState = superState;
        }
    }
    
    public SavedState(final Parcelable superState) {
        if (superState == null) {
            AccessibilityActions.throwIllegalArgumentMessage("superState must not be null");
            throw null;
        }
        // EMPTY_STATE is stored as null, so writeToParcel later writes a null parent instead of
        // the marker object.
        if (superState == SavedState.EMPTY_STATE) {
            this.superState = null;
        }
        else {
            this.superState = superState;
        }
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Subclasses that override this must call it first, because the Parcel constructor reads
        // the parent before anything else.
        out.writeParcelable(this.superState, flags);
    }
    
    static {
        EMPTY_STATE = new EmptyState();
        CREATOR = new ParcelableCreator(0);
    }
}

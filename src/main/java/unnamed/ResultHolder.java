/*
 * Sends only the receiver's binder through a parcel, writing a null binder when no receiver is
 * set.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Carries a result receiver across processes as its binder. */
public final class ResultHolder implements Parcelable {
    /**
     * The ParcelCreatorFactory made with 5 rebuilds it.
     */
    public static final Parcelable.Creator<ResultHolder> CREATOR = new ParcelCreatorFactory(5);
    public ResultReceiverInterface receiver;

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStrongBinder(this.receiver == null ? null : this.receiver.asBinder());
    }
}

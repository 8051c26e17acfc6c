/*
 * Receives results in this process: a binder call whose code is code is unpacked and passed to the
 * subclass's send. The parcel is read in the same order the proxy writes it.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** The local side of ResultReceiverInterface: a binder call with code is delivered to send. */
public abstract class ResultReceiverStub extends Binder implements ResultReceiverInterface {
    public static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
    public static final int code = IBinder.FIRST_CALL_TRANSACTION;

    public ResultReceiverStub() {
        // Attaching the interface lets queryLocalInterface on this binder return this object, so
        // in-process callers can reach it without a parcel.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (what != code) {
            // Any other code falls to Binder's default handling.
            return super.onTransact(what, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int resultCode = data.readInt();
        // A nonzero flag means a bundle follows; 0 gives a null bundle.
        Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        send(resultCode, resultData);
        // true tells the binder the transaction was handled.
        return true;
    }
}

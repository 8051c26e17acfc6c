/*
 * Sends a result to a receiver in another process: send packs the code and the optional bundle
 * into a parcel and passes it to the remote binder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** The remote side of ResultReceiverInterface: send becomes a one-way binder call. */
public final class ResultReceiverProxy implements ResultReceiverInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void send(int resultCode, Bundle resultData) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            // The interface token goes first, so the stub's enforceInterface accepts the call.
            data.writeInterfaceToken(ResultReceiverStub.DESCRIPTOR);
            data.writeInt(resultCode);
            // A 1 or 0 flag tells the stub whether a bundle follows; a null bundle writes only the
            // 0.
            if (resultData != null) {
                data.writeInt(1);
                resultData.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // FLAG_ONEWAY with a null reply returns without waiting for the remote side.
            this.remote.transact(ResultReceiverStub.code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // The parcel is recycled in finally, even when transact throws.
            data.recycle();
        }
    }
}

package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The binder interface "android.support.v4.os.IResultReceiver": one result sent back. */
public interface ResultReceiverInterface extends IInterface {
    void send(int resultCode, Bundle resultData) throws RemoteException;
}

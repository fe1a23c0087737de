package U6;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a play services binder interface ({@link ipc.ParcelHolder}) under its short
 * names: x opens a call's parcel, w makes the call.
 */
public class a_2 extends ipc.ParcelHolder {
    public a_2(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }

    public final Parcel x() {
        return obtainParcel();
    }

    public final Parcel w(Parcel data, int code) throws RemoteException {
        return transact(data, code);
    }
}

package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The service side of a remote interface, the counterpart of ParcelHolder: it registers itself
 * under its interface descriptor, checks that descriptor on each incoming call and hands the call
 * to onTransact(code, data, reply), which subclasses implement per transaction code.
 */
public class RemoteStub extends Binder implements IInterface {
    public RemoteStub() {
    }

    public RemoteStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** One call of the interface; false for a code the interface does not have. */
    protected boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are the binder's own (ping, dump, interface query).
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onTransact(code, data, reply);
    }
}

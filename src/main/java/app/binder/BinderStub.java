package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The service side of a remote service interface: the binder is the interface itself. */
public class BinderStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}

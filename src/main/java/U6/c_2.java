package U6;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Service side of a play services binder interface: the binder is the interface itself. */
public abstract class c_2 extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}

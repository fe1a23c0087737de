/*
 * Implements RemoteServiceInterface by passing the binder, descriptor and code on to U6.a_2.
 */
package app.ui2;

import android.os.IBinder;

public final class ServiceProxy extends U6.a_2 implements RemoteServiceInterface {
    public ServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}

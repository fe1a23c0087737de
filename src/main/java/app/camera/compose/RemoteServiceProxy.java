/*
 * Wraps a binder, descriptor and code in a ParcelHolder without adding members.
 */
package app.camera.compose;

import android.os.IBinder;

import ipc.ParcelHolder;

public final class RemoteServiceProxy extends ParcelHolder {
    public RemoteServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}

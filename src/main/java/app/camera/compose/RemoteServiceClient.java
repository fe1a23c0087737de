/*
 * Wraps a binder, interface descriptor and code in a ParcelHolder that also fulfils
 * RemoteServiceApi.
 */
package app.camera.compose;

import android.os.IBinder;

import ipc.ParcelHolder;

public final class RemoteServiceClient extends ParcelHolder implements RemoteServiceApi {
    public RemoteServiceClient(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}

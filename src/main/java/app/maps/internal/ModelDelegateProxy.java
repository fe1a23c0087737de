/*
 * Binds an IBinder to ModelDelegate, passing the binder, descriptor and int straight to
 * ParcelHolder.
 */
package app.maps.internal;

import android.os.IBinder;

import ipc.ParcelHolder;

public final class ModelDelegateProxy extends ParcelHolder implements ModelDelegate {
    public ModelDelegateProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

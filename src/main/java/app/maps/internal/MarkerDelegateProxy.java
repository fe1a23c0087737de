/*
 * Presents an IBinder as a MarkerDelegate, handing the binder, descriptor and int unchanged to
 * ParcelHolder.
 */
package app.maps.internal;

import android.os.IBinder;

import ipc.ParcelHolder;

public final class MarkerDelegateProxy extends ParcelHolder implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

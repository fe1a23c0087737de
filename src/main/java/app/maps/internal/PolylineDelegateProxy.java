/*
 * Presents an IBinder as a PolylineDelegate, handing the binder, descriptor and int to
 * ParcelHolder.
 */
package app.maps.internal;

import android.os.IBinder;

import ipc.ParcelHolder;

public final class PolylineDelegateProxy extends ParcelHolder implements PolylineDelegate {
    public PolylineDelegateProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

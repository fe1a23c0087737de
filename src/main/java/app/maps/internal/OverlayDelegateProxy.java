/*
 * Presents an IBinder as an OverlayDelegate, handing the binder, descriptor and int to
 * ParcelHolder.
 */
package app.maps.internal;

import android.os.IBinder;

import ipc.ParcelHolder;

public final class OverlayDelegateProxy extends ParcelHolder implements OverlayDelegate {
    public OverlayDelegateProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

/*
 * Presents an IBinder as a ShapeDelegate, passing the binder, descriptor and int to ParcelHolder.
 */
package app.maps.internal;

import android.os.IBinder;

import ipc.ParcelHolder;

public final class ShapeDelegateProxy extends ParcelHolder implements ShapeDelegate {
    public ShapeDelegateProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

/*
 * Built the same way as ProxyIInterface: a ParcelHolder over an IBinder, exposed only through the
 * plain IInterface type.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.IInterface;

import ipc.ParcelHolder;

public final class ProxyIInterfaceAlt extends ParcelHolder implements IInterface {
    public ProxyIInterfaceAlt(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

/*
 * Turns an IBinder into a MarkerDelegate: null stays null, and an object in the same process that
 * already implements the interface is returned as it is. Any other binder is wrapped in a
 * MarkerDelegateProxy under the marker-delegate descriptor.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.IInterface;

import ipc.RemoteStub;

public abstract class MarkerDelegateStub extends RemoteStub implements MarkerDelegate {
    public static MarkerDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (queryLocalInterface instanceof MarkerDelegate) {
            return (MarkerDelegate) queryLocalInterface;
        }
        return new MarkerDelegateProxy(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 4);
    }
}

/*
 * A suspend block that moves a map camera to fit a list of LatLng points. When the list is
 * non-empty and the enabled state holds true, it builds bounds from all points. It then gets a
 * camera update from the maps factory delegate through a Parcel call, using 70 percent of the
 * screen width and 70 percent of the given padding. Under the camera state's lock, it applies the
 * update to the map controller, or stores it as the pending move when there is no controller yet.
 */
package app.invoice.ui;

import H6.z_2;

import L0.W_2;

import Uf.Unit;

import Z0.b_2;

import a7.j_2;

import app.map.marker.d_2;
import app.map.marker.e_2;

import j7.f_2;

import l7.h_2;

import app.ui2.j6_2;

import app.camera.compose.I2_2;

import Zf.Continuation;

import bg.SuspendLambda;

import tg.CoroutineScope;

import app.functional.Function2;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RouteCameraFitter extends SuspendLambda implements Function2 {
    public final List points;
    public final e_2 mapState;
    public final Context context;
    public final float padding;

    /**
     * points must be an ArrayList, because create casts it back to one.
     */
    public RouteCameraFitter(ArrayList arrayList, e_2 cameraState, Context context, float f, W_2 enabledState, Continuation continuation) {
        super(2, continuation);
        this.points = arrayList;
        this.mapState = cameraState;
        this.context = context;
        this.padding = f;
        this.enabled = enabledState;
    }

    public final W_2 enabled;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RouteCameraFitter((ArrayList) this.points, this.mapState, this.context, this.padding, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is not kept; only the captured fields travel to the new copy.
        return ((RouteCameraFitter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2 cameraUpdate;
        I2_2.b(obj);
        // For an empty list, or when enabled holds false, nothing is computed and the camera state
        // is left untouched.
        if (!this.points.isEmpty() && ((Boolean) this.enabled.getValue()).booleanValue()) {
            h_2 boundsBuilder = new h_2();
            Iterator it = this.points.iterator();
            while (it.hasNext()) {
                boundsBuilder.b((LatLng) it.next());
            }
            e_2 cameraState = this.mapState;
            LatLngBounds bounds = boundsBuilder.a();
            // Both values are truncated toward zero. For example, a 1080-pixel-wide screen gives
            // 756, and a padding of 50.5 gives 35.35, written as 35.
            int i = (int) (this.context.getResources().getDisplayMetrics().widthPixels * 0.7d);
            int i2 = (int) (this.padding * 0.7d);
            try {
                // Requests a bounds camera update from the maps factory delegate.
                U6.a_2 factoryDelegate = j6_2.a;
                z_2.h(factoryDelegate, "CameraUpdateFactory is not initialized");
                Parcel parcel = factoryDelegate.x();
                j_2.c(parcel, bounds);
                // The three ints are written in a fixed order after the bounds, and the delegate
                // call depends on that order.
                parcel.writeInt(i);
                parcel.writeInt(i2);
                parcel.writeInt(0);
                Parcel reply = factoryDelegate.w(parcel, 11);
                R6.b_2 wrapper = R6.d_2.x(reply.readStrongBinder());
                // The reply is recycled only after its binder has been read into the wrapper.
                reply.recycle();
                cameraUpdate = new b_2(wrapper);
            } catch (RemoteException e) {
                throw new Gd.a_2(e, 0);
            }
            // Holding cameraState.d makes the controller check and the following writes one step
            // for other code that locks the same object.
            synchronized (cameraState.d) {
                f_2 mapController = (f_2) cameraState.e.getValue();
                cameraState.g.setValue(null);
                if (mapController == null) {
                    // With no controller yet, the update is stored in f and replaces any earlier
                    // stored move.
                    d_2 pendingMove = new d_2(cameraUpdate);
                    d_2 previousMove = (d_2) cameraState.f.getValue();
                    cameraState.f.setValue(pendingMove);
                } else {
                    mapController.g(cameraUpdate);
                }
            }
        }
        return Unit.INSTANCE;
    }
}

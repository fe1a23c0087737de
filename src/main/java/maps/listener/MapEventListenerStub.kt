/*
 * Answers binder calls from the map service for one listener interface, chosen by kind, which also
 * picks the descriptor passed to RemoteStub. onTransact accepts only transaction code 1 and
 * returns false for any other code. For kinds 0, 1 and 2 it reads a marker binder, wraps it in a
 * MapOverlay and offers it to matching ClickableFeature states in host.owner.states, in order. For
 * ground overlay, circle and polyline kinds it resolves the delegate from the binder and requires
 * it to be non-null. Each handled call writes a no-exception reply and returns true.
 */
package maps.listener

import android.os.Parcel
import app.map.marker.ClickableFeature
import app.map.marker.MarkerListenerRegistry
import app.maps.internal.CircleDelegate
import app.maps.internal.CircleDelegateProxy
import app.maps.internal.GroundOverlayDelegate
import app.maps.internal.MarkerDelegateStub
import app.maps.internal.ParcelUtils
import app.maps.internal.PolylineDelegate
import app.maps.internal.PolylineDelegateProxy
import binder.RemoteStub
import common.NullChecks
import model.MapOverlay

/**
 * Binder stub for one kind of map listener callback, selected by [kind].
 * Info window events are forwarded to the registered states.
 */
class MapEventListenerStub(
    val host: MarkerListenerRegistry,
    val kind: Int,
) :
    RemoteStub(
        when (kind) {
            /**
             * Kinds 1 to 5 select these descriptors; any other value, including 0, falls through
             * to the info window click descriptor.
             */
            1 -> "com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener"
            2 -> "com.google.android.gms.maps.internal.IOnInfoWindowCloseListener"
            3 -> "com.google.android.gms.maps.internal.IOnGroundOverlayClickListener"
            4 -> "com.google.android.gms.maps.internal.IOnCircleClickListener"
            5 -> "com.google.android.gms.maps.internal.IOnPolylineClickListener"
            else -> "com.google.android.gms.maps.internal.IOnInfoWindowClickListener"
        },
        4,
    ) {
    override fun onTransact(code: Int, request: Parcel, response: Parcel): Boolean {
        when (kind) {
            // Kind 0 only checks the code here; its actual handling runs after the when block, at
            // the end of the method.
            0 -> if (code != 1) return false

            1 -> {
                if (code != 1) return false
                val stub = MarkerDelegateStub.asInterface(request.readStrongBinder())
                // The request carries only the marker binder, so the extra-data check runs right
                // after that one argument is read.
                ParcelUtils.checkNoExtra(request)
                val overlay = MapOverlay(stub)
                // Stops at the first handler that consumes the event.
                for (state in host.owner.states) {
                    // Matching relies on MapOverlay equality, so only states whose overlay equals
                    // the wrapper built for this marker are offered the event; a null handler or
                    // one returning false lets the loop go on to later matches.
                    if (state is ClickableFeature && state.overlay == overlay) {
                        if (state.onInfoWindowLongClick?.invoke(overlay) == true) break
                    }
                }
                response.writeNoException()
                return true
            }

            2 -> {
                if (code != 1) return false
                val stub = MarkerDelegateStub.asInterface(request.readStrongBinder())
                ParcelUtils.checkNoExtra(request)
                val overlay = MapOverlay(stub)
                for (state in host.owner.states) {
                    if (state is ClickableFeature && state.overlay == overlay) {
                        // Same matching as the long click branch, with the close handler deciding
                        // whether to stop.
                        if (state.onInfoWindowClose?.invoke(overlay) == true) break
                    }
                }
                response.writeNoException()
                return true
            }

            3 -> {
                if (code != 1) return false
                val b = request.readStrongBinder();
                val delegate = if (b == null) null else {
                    // A binder living in this process yields its local GroundOverlayDelegate
                    // directly; otherwise the binder is wrapped with the descriptor. A null binder
                    // gives a null delegate, which checkNotNull then rejects.
                    val i = b.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
                    if (i is GroundOverlayDelegate) i else GroundOverlayDelegate(
                        b,
                        "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate",
                        4
                    )
                }
                ParcelUtils.checkNoExtra(request)
                NullChecks.checkNotNull(delegate)
                // The states are walked without any handling for this event.
                host.owner.states.forEach { }
                response.writeNoException()
                return true
            }

            4 -> {
                if (code != 1) return false
                val b = request.readStrongBinder();
                val delegate = if (b == null) null else {
                    // Same local-or-proxy resolution as the ground overlay branch, with
                    // CircleDelegateProxy as the remote wrapper.
                    val i = b.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
                    if (i is CircleDelegate) i else CircleDelegateProxy(
                        b,
                        "com.google.android.gms.maps.model.internal.ICircleDelegate",
                        4
                    )
                }
                ParcelUtils.checkNoExtra(request)
                NullChecks.checkNotNull(delegate)
                host.owner.states.forEach { }
                response.writeNoException()
                return true
            }

            else -> {
                if (code != 1) return false
                val b = request.readStrongBinder();
                val delegate = if (b == null) null else {
                    // Same local-or-proxy resolution, with PolylineDelegateProxy as the remote
                    // wrapper.
                    val i =
                        b.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                    if (i is PolylineDelegate) i else PolylineDelegateProxy(
                        b,
                        "com.google.android.gms.maps.model.internal.IPolylineDelegate",
                        4
                    )
                }
                ParcelUtils.checkNoExtra(request)
                NullChecks.checkNotNull(delegate)
                host.owner.states.forEach { }
                response.writeNoException()
                return true
            }
        }

        // Kind 0: info window click.
        val stub = MarkerDelegateStub.asInterface(request.readStrongBinder())
        ParcelUtils.checkNoExtra(request)
        // The marker binder is wrapped the same way as in kinds 1 and 2, so equality against each
        // state's overlay works alike.
        val overlay = MapOverlay(stub)
        for (state in host.owner.states) {
            if (state is ClickableFeature && state.overlay == overlay) {
                if (state.onInfoWindowClick?.invoke(overlay) == true) break
            }
        }
        // The success reply is written even when no state matched or no handler consumed the
        // click.
        response.writeNoException()
        return true
    }
}

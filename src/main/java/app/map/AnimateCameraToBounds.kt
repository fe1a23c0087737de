/*
 * A RideEventBase data class holding one LatLngBounds; toString labels it
 * AnimateCameraLatLngBounds.
 */
package app.map

import com.google.android.gms.maps.model.LatLngBounds

data class AnimateCameraToBounds(val latLngBounds: LatLngBounds) :
    RideEventBase() {
    override fun toString(): String {
        return "AnimateCameraLatLngBounds(latLngBounds=$latLngBounds)"
    }
}

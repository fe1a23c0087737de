/*
 * A RideEventBase data class holding one Location; toString labels it AnimateCamera.
 */
package app.map

import android.location.Location

data class AnimateCameraToLocation(val location: Location) : RideEventBase() {
    override fun toString(): String {
        return "AnimateCamera(location=$location)"
    }
}

/*
 * A RideEventBase data class holding one Location; toString labels it MoveCamera.
 */
package app.map

import android.location.Location

data class MoveCameraToLocation(val location: Location) : RideEventBase() {
    override fun toString(): String {
        return "MoveCamera(location=$location)"
    }
}

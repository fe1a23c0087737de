/*
 * A ride event that carries a device location to center on.
 */
package app.ride

import android.location.Location

data class CenterLocation(val location: Location) : RideEventMarker

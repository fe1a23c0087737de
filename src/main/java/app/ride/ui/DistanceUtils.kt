package app.ride.ui

import android.location.Location
import com.google.android.gms.maps.GoogleMap

/** Sizes of what the map shows, in metres. */
object DistanceUtils {
    /**
     * Half the height of the visible region: the distance from its centre to its northern edge
     * along the centre's meridian (how far the rider sees around the camera).
     */
    @JvmStatic
    fun distance(map: GoogleMap): Float {
        val bounds = map.projection.visibleRegion.latLngBounds
        val center = Location("center").apply {
            latitude = bounds.center.latitude
            longitude = bounds.center.longitude
        }
        val north = Location("north").apply {
            latitude = bounds.northeast.latitude
            longitude = bounds.center.longitude
        }
        return center.distanceTo(north)
    }
}

package app.ride.ui

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import kotlin.math.max

/** Camera moves of the home maps. */
object CameraAnimator {
    /** Animates the camera to [location], zoomed in to street level (15) unless it is closer already. */
    @JvmStatic
    fun animateTo(map: GoogleMap, location: Location) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(LocationMapper.toLatLng(location), max(map.cameraPosition.zoom, 15f)))
    }
}

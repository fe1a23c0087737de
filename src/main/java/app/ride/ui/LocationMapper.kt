package app.ride.ui

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** A device location as a map position. */
object LocationMapper {
    @JvmStatic
    fun toLatLng(location: Location): LatLng = LatLng(location.latitude, location.longitude)
}

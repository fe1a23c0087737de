package helpers

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** A device location as map coordinates. */
object LocationConverter {
    @JvmStatic
    fun toLatLng(location: Location): LatLng = LatLng(location.latitude, location.longitude)
}

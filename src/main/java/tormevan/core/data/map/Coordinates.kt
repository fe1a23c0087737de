/*
 * Holds a longitude and latitude pair and converts it to a map LatLng or an Android Location.
 */
package tormevan.core.data.map

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Coordinates(
    val longitude: Double,
    val latitude: Double
) : Serializable {
    /**
     * LatLng takes latitude first, the reverse of this class's field order.
     */
    fun toLatLng() = LatLng(latitude, longitude)
    fun toLocation() = Location("gps").apply {
        longitude = this@Coordinates.longitude
        latitude = this@Coordinates.latitude
    }
}

/*
 * A titled location with longitude, latitude and a string token, usable with Java serialization as
 * well as JSON.
 */
package tormevan.rider.data.taxi

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Place(
    @Json(name = "title") val title: String,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "token") val token: String,
) : Serializable {
    /**
     * LatLng takes latitude first, the reverse of the field order here.
     */
    fun toLatLng(): LatLng = LatLng(latitude, longitude)
}

/*
 * Describes an assigned driver and vehicle as read from JSON. Several keys differ from the
 * property names, such as vehicle_nr for vehicleNumber and phone for phoneNumber.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.core.data.map.Coordinates

@JsonClass(generateAdapter = true)
data class Driver(
    @Json(name = "name") val name: String,
    @Json(name = "vehicle_nr") val vehicleNumber: String,
    @Json(name = "vehicle_model") val vehicleModel: String,
    @Json(name = "vehicle_color_hex") val vehicleColorHex: String,
    @Json(name = "phone") val phoneNumber: String,
    @Json(name = "coordinates") val coordinates: Coordinates,
    @Json(name = "profile_image_url") val profilePhotoUrl: String,
    @Json(name = "vehicle_map_icon_url") val vehicleMapIconUrl: String,
)

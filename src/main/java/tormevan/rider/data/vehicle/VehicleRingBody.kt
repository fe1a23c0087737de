/*
 * Request body naming a vehicle by a required id, with the user's longitude and latitude optional
 * and defaulting to null.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleRingBody(
    @Json(name = "vehicle_id") val vehicleId: Int,
    @Json(name = "user_longitude") val userLongitude: Double?=null,
    @Json(name = "user_latitude") val userLatitude: Double?=null,
)

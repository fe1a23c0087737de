/*
 * Holds a start-ride result with a required vehicle, addons that default to empty and maxRides
 * that defaults to 1. It implements StartRideError.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.vehicle.api.StartRideError

@JsonClass(generateAdapter = true)
data class StartRideResponseSuccess(
    @Json(name = "vehicle") val vehicle: Vehicle,
    @Json(name = "addons") val addons: List<Addon> = emptyList(),
    @Json(name = "max_allowed_vehicles_per_user") val maxRides: Int = 1,
) : StartRideError

/*
 * Wraps the reserved vehicle, read from the JSON key "scooter", together with its addons, which
 * default to an empty list.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReservedVehicleResponse(
    @Json(name = "scooter")
    val vehicle: Vehicle? = null,
    @Json(name = "addons")
    val addons: List<Addon> = emptyList()
)

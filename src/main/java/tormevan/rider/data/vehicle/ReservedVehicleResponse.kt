package tormevan.rider.data.vehicle

import json.JsonClass
import json.JsonName

/**
 * JSON key "scooter" maps to vehicle; addons defaults to an empty list when absent.
 */
@JsonClass(generateAdapter = true)
data class ReservedVehicleResponse(
    @JsonName(name = "scooter")
    val vehicle: Vehicle? = null,
    @JsonName(name = "addons")
    val addons: List<Addon> = emptyList()
)

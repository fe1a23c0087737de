package tormevan.rider.data.vehicle

import moshi.Json
import moshi.JsonClass
import app.vehicle.api.ContinueRideError

/**
 * status defaults to null, and a JSON null or absent key both yield null.
 */
@JsonClass(generateAdapter = true)
data class ContinueRideResponseSuccess(
    @param:Json(name = "status")
    val status: Int? = null,
) : ContinueRideError

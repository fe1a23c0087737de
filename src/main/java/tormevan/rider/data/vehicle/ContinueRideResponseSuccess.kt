/*
 * Implements ContinueRideError with a single optional integer status, which is null when the JSON
 * omits it.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.vehicle.api.ContinueRideError

@JsonClass(generateAdapter = true)
data class ContinueRideResponseSuccess(
    @param:Json(name = "status")
    val status: Int? = null,
) : ContinueRideError

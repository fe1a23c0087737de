package tormevan.rider.data.vehicle

import moshi.Json
import moshi.JsonClass

/**
 * status is optional and defaults to null, so an empty object parses.
 */
@JsonClass(generateAdapter = true)
data class WelnoTiaResponse(
    @Json(name = "status") val status: Int? = null,
)

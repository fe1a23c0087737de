/*
 * Holds a scheduled-ride reply: a required integer status and optional ride info text, defaulting
 * to null.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class LorneNorScheduledRideResponse(
    @Json(name = "status") val status: Int,
    @Json(name = "scheduled_ride_info") val scheduledRideInfo: String? = null
)

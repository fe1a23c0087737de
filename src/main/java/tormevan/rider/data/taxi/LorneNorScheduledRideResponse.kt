package tormevan.rider.data.taxi

import json.JsonClass
import json.JsonName

/**
 * scheduledRideInfo defaults to null when "scheduled_ride_info" is absent; status is required.
 */
@JsonClass(generateAdapter = true)
data class LorneNorScheduledRideResponse(
    @JsonName(name = "status") val status: Int,
    @JsonName(name = "scheduled_ride_info") val scheduledRideInfo: String? = null
)

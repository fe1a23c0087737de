package tormevan.rider.data.taxi

import json.JsonClass
import json.JsonName

/**
 * Only comment is optional; the other four fields must appear and be non-null in the JSON.
 */
@JsonClass(generateAdapter = true)
data class ScheduledRide(
    @JsonName(name = "ride_id") val rideId: Int,
    @JsonName(name = "start_place_title") val startPlace: String,
    @JsonName(name = "end_place_title") val endPlace: String,
    @JsonName(name = "scheduled_date_info") val dateInfo: String,
    @JsonName(name = "comment") val comment: String? = null
)

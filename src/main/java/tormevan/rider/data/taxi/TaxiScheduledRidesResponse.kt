/*
 * Holds the decoded scheduled-rides payload: a ride list that defaults to empty and optional info
 * text.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiScheduledRidesResponse(
    @Json(name = "scheduled_rides") val scheduledRides: List<ScheduledRide> = emptyList(),
    @Json(name = "scheduled_ride_info") val scheduledRideInfo: String? = null,
)

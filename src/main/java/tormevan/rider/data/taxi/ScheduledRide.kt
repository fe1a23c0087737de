/*
 * A booked ride as listed to the rider: a numeric ride_id, start and end place titles, date text
 * and an optional comment.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ScheduledRide(
    @Json(name = "ride_id") val rideId: Int,
    @Json(name = "start_place_title") val startPlace: String,
    @Json(name = "end_place_title") val endPlace: String,
    @Json(name = "scheduled_date_info") val dateInfo: String,
    @Json(name = "comment") val comment: String? = null
)

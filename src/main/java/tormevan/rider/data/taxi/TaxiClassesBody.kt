/*
 * Holds waypoint tokens plus an optional scheduled date, time and calendar flag under the @Json
 * key names; only waypoints has no default.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiClassesBody(
    @Json(name = "waypoints")
    val waypointTokens: List<String>,

    @Json(name = "scheduled_date")
    val scheduledDate: String? = null,

    @Json(name = "scheduled_time")
    val scheduledTime: String? = null,

    @Json(name = "from_calendar")
    val fromCalendar: Boolean? = null
)

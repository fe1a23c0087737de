/*
 * One bookable day: JSON formatted_date maps to title, date maps to value, and optional
 * scheduled_times maps to times.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ScheduledDate(
    @Json(name = "formatted_date") val title: String,
    @Json(name = "date") val value: String,
    @Json(name = "scheduled_times") val times: List<ScheduledTime>? = null
) : Serializable

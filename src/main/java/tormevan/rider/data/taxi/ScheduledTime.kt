/*
 * One selectable time slot: formatted_time is shown as title, and time is kept as value.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ScheduledTime(
    @Json(name = "formatted_time") val title: String,
    @Json(name = "time") val value: String
) : Serializable

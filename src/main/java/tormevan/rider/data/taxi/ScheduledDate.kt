package tormevan.rider.data.taxi

import json.JsonClass
import json.JsonName
import java.io.Serializable

/**
 * Deserialized by ScheduledDateJsonAdapter; times defaults to null when "scheduled_times" is
 * absent.
 */
@JsonClass(generateAdapter = true)
data class ScheduledDate(
    @JsonName(name = "formatted_date") val title: String,
    @JsonName(name = "date") val value: String,
    @JsonName(name = "scheduled_times") val times: List<ScheduledTime>? = null
) : Serializable

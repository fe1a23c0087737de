package tormevan.rider.data.taxi

import json.JsonClass
import json.JsonName
import java.io.Serializable

/**
 * Both fields are required; there is no defaults path in its adapter.
 */
@JsonClass(generateAdapter = true)
data class ScheduledTime(
    @JsonName(name = "formatted_time") val title: String,
    @JsonName(name = "time") val value: String
) : Serializable

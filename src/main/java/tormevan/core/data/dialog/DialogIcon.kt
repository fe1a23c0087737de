package tormevan.core.data.dialog

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogIcon(
    @Json(name = "type") val type: String,
    @Json(name = "value") val value: String
)

package tormevan.rider.data.support

import moshi.Json
import moshi.JsonClass

/**
 * Both url and title are required, non-null strings.
 */
@JsonClass(generateAdapter = true)
data class WebTypeData(
    @Json(name = "url") val url: String,
    @Json(name = "title") val title: String,
)

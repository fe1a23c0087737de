package tormevan.rider.data.taxi

import moshi.Json
import moshi.JsonClass

/**
 * Both label and value are required, non-null strings.
 */
@JsonClass(generateAdapter = true)
data class InfoItem(@Json(name = "label") val label: String, @Json(name = "value") val value: String)

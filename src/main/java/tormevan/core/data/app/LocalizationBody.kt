/*
 * Carries a required code string and an optional update time, mapped to the JSON keys shown.
 */
package tormevan.core.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalizationBody constructor(
    @Json(name = "code") val code: String,
    @Json(name = "date_updated") val lastUpdate: String? = null
)

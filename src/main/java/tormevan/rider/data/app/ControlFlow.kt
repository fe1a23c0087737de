package tormevan.rider.data.app

import moshi.Json
import moshi.JsonClass

/**
 * Every field is required, and title_key is the JSON name of localizationKey.
 */
@JsonClass(generateAdapter = true)
data class ControlFlow(

    @Json(name = "type") val type: String,

    @Json(name = "icon_url") val iconUrl: String,

    @Json(name = "title_key") val localizationKey: String
)

/*
 * Holds three required strings; iconUrl and localizationKey come from the JSON keys icon_url and
 * title_key.
 */
package tormevan.rider.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlFlow(

    @Json(name = "type") val type: String,

    @Json(name = "icon_url") val iconUrl: String,

    @Json(name = "title_key") val localizationKey: String
)

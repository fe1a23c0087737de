/*
 * Holds a url and a title, read from and written to JSON keys with the same names.
 */
package tormevan.rider.data.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebTypeData(
    @Json(name = "url") val url: String,
    @Json(name = "title") val title: String,
)

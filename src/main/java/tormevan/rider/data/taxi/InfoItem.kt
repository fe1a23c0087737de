/*
 * A pair of strings, label and value, stored under JSON keys of the same names.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoItem(@Json(name = "label") val label: String, @Json(name = "value") val value: String)

/*
 * Pairs a required icon type string with its required value string.
 */
package tormevan.core.data.dialog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogIcon(
    @Json(name = "type") val type: String,
    @Json(name = "value") val value: String
)

/*
 * Three required strings, title, action and icon, each read from the JSON key of the same name.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorporateMethod(
    @Json(name = "title")
    val title: String,
    @Json(name = "action")
    val action: String,
    @Json(name = "icon")
    val icon: String,
)

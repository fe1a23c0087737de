/*
 * Holds one area's numeric id and title, read from the JSON keys "id" and "title".
 */
package tormevan.rider.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Area(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
)

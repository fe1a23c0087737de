/*
 * Models a JSON object with a required integer "id" and string "title".
 */
package tormevan.rider.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Fleet(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
)

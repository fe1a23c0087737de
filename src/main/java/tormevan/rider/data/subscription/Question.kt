package tormevan.rider.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One entry of a subscription's FAQ; the JSON must carry both "title" and "description".
 */
@JsonClass(generateAdapter = true)
data class Question(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
)

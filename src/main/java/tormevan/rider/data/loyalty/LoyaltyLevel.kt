/*
 * Describes one loyalty level read from JSON. Every text field and the id are required, and
 * disabled defaults to false when its key is absent.
 */
package tormevan.rider.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyLevel(
    @param:Json(name = "id") val id: Int,
    @param:Json(name = "title") val title: String,
    @param:Json(name = "description") val description: String,
    @param:Json(name = "goal") val goal: String,
    @param:Json(name = "duration") val duration: String,
    @param:Json(name = "reward") val reward: String,
    @param:Json(name = "disabled") val disabled: Boolean = false,
)

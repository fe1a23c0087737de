/*
 * Loyalty payload holding a level list, an active level and an info text, each with a default.
 */
package tormevan.rider.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyResponse(
    @Json(name = "levels") val levels: List<LoyaltyLevel> = emptyList(),
    @Json(name = "active_level") val activeLevel: ActiveLevel? = null,
    @Json(name = "info") val info: String? = null
)

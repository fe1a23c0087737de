/*
 * Request payload that pairs a level id with a timezone string, and both keys are required.
 */
package tormevan.rider.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinLoyaltyLevelBody(
    @param:Json(name = "level_id") val levelId: Int,
    @param:Json(name = "timezone") val timezone: String,
)

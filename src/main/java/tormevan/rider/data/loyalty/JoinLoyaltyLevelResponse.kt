/*
 * Response wrapper holding the joined level, or null when active_level is absent or null.
 */
package tormevan.rider.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinLoyaltyLevelResponse(
    @param:Json(name = "active_level") val activeLevel: ActiveLevel? = null,
)

/*
 * Request payload carrying only a required timezone string.
 */
package tormevan.rider.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyBody(
    @param:Json(name = "timezone") val timezone: String,
)

/*
 * Immutable value holding the single token string read from JSON.
 */
package tormevan.core.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenResponse(
    @Json(name = "token")
    val token: String,
)

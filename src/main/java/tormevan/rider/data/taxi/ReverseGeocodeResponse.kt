/*
 * Holds an optional title and token from a JSON object; each stays null when its key is absent or
 * null.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReverseGeocodeResponse(
    @Json(name = "title") val title: String? = null,
    @Json(name = "token") val token: String? = null
)

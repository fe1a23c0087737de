/*
 * Holds two optional strings, token and locale, each of which is null when not given.
 */
package tormevan.rider.data.sumsub

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Sumsub(
    @Json(name = "token") val token: String? = null,
    @Json(name = "locale") val locale: String? = null,
)

package tormevan.rider.data.support

import moshi.Json
import moshi.JsonClass

/**
 * The single "email" key is required and must not be null.
 */
@JsonClass(generateAdapter = true)
data class EmailTypeData(
        @Json(name = "email")
        val email: String)

/*
 * Pagination flag read from the has_next key of a JSON object.
 */
package tormevan.rider.data.ridehistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Page(
    @Json(name = "has_next") val hasNext: Boolean,
)

/*
 * Request body carrying the new return date as a string.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtendBookingBody(
  @Json(name = "return_date") val returnDate: String,
)

/*
 * Reply to an extension request, holding one required message string.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtendBookingResponse(
  @Json(name = "message") val message: String,
)

/*
 * Carries the optional title and text of an error reply as one TaxiRideResponse case, both null by
 * default.
 */
package tormevan.rider.data.taxi

import app.cache2.TaxiRideResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiRideResponseError(
  @Json(name = "message_title")
  val messageTitle: String? = null,
  @Json(name = "message")
  val message: String? = null
) : TaxiRideResponse

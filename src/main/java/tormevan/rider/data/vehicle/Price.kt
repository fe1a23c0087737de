/*
 * Holds a required title string and a required info string for a price.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Price(
  @Json(name = "title")
  val title: String,
  @Json(name = "info")
  val info: String
)

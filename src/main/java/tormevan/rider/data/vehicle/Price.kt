package tormevan.rider.data.vehicle

import moshi.Json
import moshi.JsonClass

/**
 * Both strings are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class Price(
  @Json(name = "title")
  val title: String,
  @Json(name = "info")
  val info: String
)

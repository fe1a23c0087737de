/*
 * Holds one required string read from the JSON key "message"; PromoCodeResponseJsonAdapter decodes
 * it.
 */
package tormevan.rider.data.user

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PromoCodeResponse(
  @Json(name = "message")
  val message: String
)

package tormevan.rider.data.user

import json.JsonClass
import json.JsonName

/**
 * "message" has no default, so the adapter rejects a payload without it.
 */
@JsonClass(generateAdapter = true)
data class PromoCodeResponse(
  @JsonName(name = "message")
  val message: String
)

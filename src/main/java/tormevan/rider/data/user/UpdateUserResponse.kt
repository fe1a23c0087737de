package tormevan.rider.data.user

import json.JsonClass
import json.JsonName

/**
 * message defaults to null, so an empty object is valid.
 */
@JsonClass(generateAdapter = true)
data class UpdateUserResponse(
  @JsonName(name = "message")
  val message: String? = null
)

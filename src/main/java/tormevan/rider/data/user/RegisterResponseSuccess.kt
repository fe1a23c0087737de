package tormevan.rider.data.user

import app.rider.session.RegisterErrorResult
import json.JsonClass
import json.JsonName

/**
 * "token" is required; the adapter throws if it is absent or null.
 */
@JsonClass(generateAdapter = true)
data class RegisterResponseSuccess(
  @JsonName(name = "token")
  val token: String
) : RegisterErrorResult

package tormevan.rider.data.user

import app.rider.session.RegisterErrorResult
import json.JsonClass
import json.JsonName

/**
 * Both fields have defaults, so an empty JSON object still deserializes.
 */
@JsonClass(generateAdapter = true)
data class RegisterResponseError(
  @JsonName(name = "message")
  val message: String? = null,
  @JsonName(name = "clear_phone_token_session")
  val clearPhoneTokenSession: Boolean = false
) : RegisterErrorResult

/*
 * Holds an optional JSON message and a clear_phone_token_session flag that defaults to false, as a
 * RegisterErrorResult.
 */
package tormevan.rider.data.user

import app.rider.session.RegisterErrorResult
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class RegisterResponseError(
  @Json(name = "message")
  val message: String? = null,
  @Json(name = "clear_phone_token_session")
  val clearPhoneTokenSession: Boolean = false
) : RegisterErrorResult

/*
 * Holds one required JSON string, "token", and is a RegisterErrorResult like
 * RegisterResponseError.
 */
package tormevan.rider.data.user

import app.rider.session.RegisterErrorResult
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class RegisterResponseSuccess(
  @Json(name = "token")
  val token: String
) : RegisterErrorResult

/*
 * Holds an optional message read from JSON, which is null when the key is absent.
 */
package tormevan.rider.data.user

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class UpdateUserResponse(
  @Json(name = "message")
  val message: String? = null
)

/*
 * Models a JSON body with one required "input_error_message" string, held as inputError and typed
 * as JoinPrivateFleetErrorResult.
 */
package tormevan.rider.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.rider.session.JoinPrivateFleetErrorResult

@JsonClass(generateAdapter = true)
data class JoinPrivateFleetResponseError(
    @Json(name = "input_error_message")
    val inputError: String,
) : JoinPrivateFleetErrorResult

/*
 * Models a JSON body with a required "message" string and an optional "fleets" list defaulting to
 * null, typed as JoinPrivateFleetErrorResult.
 */
package tormevan.rider.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.rider.session.JoinPrivateFleetErrorResult

@JsonClass(generateAdapter = true)
data class JoinPrivateFleetResponseSuccess(
    @Json(name = "message")
    val message: String,
    @Json(name = "fleets")
    val fleets: List<Fleet>? = null,
) : JoinPrivateFleetErrorResult

/*
 * EndRideError payload whose properties all have defaults: null for message and retakeImageNumber,
 * false for isUserLocationOutdated, which reads the JSON key user_location_outdated.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.vehicle.api.EndRideError

@JsonClass(generateAdapter = true)
data class EndRideResponseError(
    @param:Json(name = "message")
    val message: String? = null,
    @param:Json(name = "user_location_outdated")
    val isUserLocationOutdated: Boolean = false,
    @param:Json(name = "retake_image_number")
    val retakeImageNumber: Int? = null,
) : EndRideError

package tormevan.rider.data.app

import moshi.Json
import moshi.JsonClass

/**
 * Both a missing flow and an explicit null flow end up as null.
 */
@JsonClass(generateAdapter = true)
data class CurrentFlowResponse(

    @Json(name = "flow") val flow: String? = null
)

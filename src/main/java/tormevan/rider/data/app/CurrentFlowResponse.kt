/*
 * Wraps one optional flow string, which is null when it is not given.
 */
package tormevan.rider.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentFlowResponse(

    @Json(name = "flow") val flow: String? = null
)

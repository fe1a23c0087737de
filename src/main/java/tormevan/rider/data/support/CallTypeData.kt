package tormevan.rider.data.support

import json.JsonClass
import json.Json

/**
 * The phone key is required and may not be null.
 */
@JsonClass(generateAdapter = true)
data class CallTypeData(
    @Json(name = "phone") val phone: String
)

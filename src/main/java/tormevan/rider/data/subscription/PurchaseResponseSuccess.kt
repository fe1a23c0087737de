package tormevan.rider.data.subscription

import json.Json
import json.JsonClass
import subscription.PurchaseResponse

/**
 * status is a non-null Int, so it must be present and non-null in the JSON.
 */
@JsonClass(generateAdapter = true)
data class PurchaseResponseSuccess(
    @Json(name = "status") val status: Int
) : PurchaseResponse

/*
 * Success variant of PurchaseResponse, carrying a required integer status from the "status" key.
 */
package tormevan.rider.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import subscription.PurchaseResponse

@JsonClass(generateAdapter = true)
data class PurchaseResponseSuccess(
    @Json(name = "status") val status: Int
) : PurchaseResponse

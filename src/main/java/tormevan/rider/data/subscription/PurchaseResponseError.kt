/*
 * Failure variant of PurchaseResponse; every field is optional and defaults to null, so any subset
 * of the four JSON keys, including none, can be decoded.
 */
package tormevan.rider.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import subscription.PurchaseResponse

@JsonClass(generateAdapter = true)
data class PurchaseResponseError(
    @Json(name = "action") val action: String? = null,
    @Json(name = "message_title") val messageTitle: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "amount") val amount: Long? = null,
) : PurchaseResponse

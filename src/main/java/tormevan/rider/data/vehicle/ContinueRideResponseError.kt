/*
 * Error payload implementing ContinueRideError. Every property has a default, so absent JSON keys
 * leave message and amount null and both flags false, as its adapter's bitmask path applies.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.vehicle.api.ContinueRideError

@JsonClass(generateAdapter = true)
data class ContinueRideResponseError(
    @param:Json(name = "message")
    val message: String? = null,
    @param:Json(name = "action_insufficient_funds")
    val actionInsufficientFunds: Boolean = false,
    @param:Json(name = "insufficient_funds_amount")
    val insufficientFundsAmount: Long? = null,
    @param:Json(name = "payment_method_flow")
    val paymentMethodFlow: Boolean = false,
) : ContinueRideError

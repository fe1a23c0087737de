/*
 * Describes a response carrying vehicles and addons, an insufficient-funds flag and optional
 * amount, a per-user vehicle cap that defaults to 1, and a payment-method-flow flag.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class RideResponse(
    @Json(name = "vehicles")
    val vehicles: List<Vehicle> = emptyList(),
    @Json(name = "action_insufficient_funds")
    val actionInsufficientFunds: Boolean = false,
    @Json(name = "insufficient_funds_amount")
    val insufficientFundsAmount: Long? = null,
    @Json(name = "addons")
    val addons: List<Addon> = emptyList(),
    @Json(name = "max_allowed_vehicles_per_user")
    val maxRides: Int = 1,
    @Json(name = "payment_method_flow")
    val paymentMethodFlow: Boolean = false
)

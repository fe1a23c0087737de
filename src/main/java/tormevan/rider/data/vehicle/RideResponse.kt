package tormevan.rider.data.vehicle

import json.JsonClass
import json.JsonName

/**
 * maxRides defaults to 1 when max_allowed_vehicles_per_user is absent; lists default to empty.
 */
@JsonClass(generateAdapter = true)
data class RideResponse(
    @JsonName(name = "vehicles")
    val vehicles: List<Vehicle> = emptyList(),
    @JsonName(name = "action_insufficient_funds")
    val actionInsufficientFunds: Boolean = false,
    @JsonName(name = "insufficient_funds_amount")
    val insufficientFundsAmount: Long? = null,
    @JsonName(name = "addons")
    val addons: List<Addon> = emptyList(),
    @JsonName(name = "max_allowed_vehicles_per_user")
    val maxRides: Int = 1,
    @JsonName(name = "payment_method_flow")
    val paymentMethodFlow: Boolean = false
)

/*
 * Moshi-parsed reply holding an integer status and the newly selected payment method.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.rider.data.vehicle.SelectedPaymentMethod

/**
 * Neither field has a default value, so the generated adapter rejects a reply that lacks either
 * key.
 */
@JsonClass(generateAdapter = true)
data class SetPaymentMethodAsSelectedResponse(
    @Json(name = "status")
    val status: Int,
    @Json(name = "selected_payment_method")
    val selectedPaymentMethod: SelectedPaymentMethod
)

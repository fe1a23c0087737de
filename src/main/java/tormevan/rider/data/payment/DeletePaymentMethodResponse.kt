package tormevan.rider.data.payment

import json.JsonClass
import json.JsonName

import tormevan.rider.data.vehicle.SelectedPaymentMethod

/**
 * status and selected_payment_method are required; selected_payment_method_id defaults to null
 * when absent.
 */
@JsonClass(generateAdapter = true)
data class DeletePaymentMethodResponse(
    @JsonName("status") val status: Int,
    @JsonName("selected_payment_method_id") val selectedPaymentMethodId: String? = null,
    @JsonName("selected_payment_method") val selectedPaymentMethod: SelectedPaymentMethod)

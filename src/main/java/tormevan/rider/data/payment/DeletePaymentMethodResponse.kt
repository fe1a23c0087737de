/*
 * Response to deleting a payment method: an integer status, the payment method now selected, and
 * its id, which may be absent or null.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

import tormevan.rider.data.vehicle.SelectedPaymentMethod

@JsonClass(generateAdapter = true)
data class DeletePaymentMethodResponse(
    @Json(name = "status") val status: Int,
    @Json(name = "selected_payment_method_id") val selectedPaymentMethodId: String? = null,
    @Json(name = "selected_payment_method") val selectedPaymentMethod: SelectedPaymentMethod)

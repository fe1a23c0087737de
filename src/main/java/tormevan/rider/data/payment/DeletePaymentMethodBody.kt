/*
 * Request body naming a payment method id and a flow string, both required.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DeletePaymentMethodBody(
    @Json(name = "payment_method_id") val paymentMethodId: String,
    @Json(name = "flow") val controlFlow : String
)

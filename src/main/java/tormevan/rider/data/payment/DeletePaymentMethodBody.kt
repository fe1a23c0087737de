package tormevan.rider.data.payment

import json.JsonClass
import json.JsonName

/**
 * Request body with a payment method id and a flow string, both required.
 */
@JsonClass(generateAdapter = true)
data class DeletePaymentMethodBody(
    @JsonName("payment_method_id") val paymentMethodId: String,
    @JsonName("flow") val controlFlow : String
)

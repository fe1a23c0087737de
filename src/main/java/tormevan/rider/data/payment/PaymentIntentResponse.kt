package tormevan.rider.data.payment

import json.JsonClass
import json.JsonName

@JsonClass(generateAdapter = true)
data class PaymentIntentResponse(
    @JsonName("secret") val secret: String,
)

/*
 * Holds a flow name, an optional amount and a select_corporate flag. amount defaults to null and
 * select_corporate defaults to false.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodsBody(
    @Json(name = "flow") val controlFlow: String,
    @Json(name = "amount") val amount: Long? = null,
    @Json(name = "select_corporate") val selectCorporate: Boolean = false,
)

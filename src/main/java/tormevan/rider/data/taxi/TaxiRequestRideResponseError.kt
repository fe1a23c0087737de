/*
 * Carries the error outcome of a taxi ride request, decoded by Moshi, as a RideRequestResult that
 * parallels the success response type.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.cache2.RideRequestResult
import tormevan.rider.data.vehicle.SelectedPaymentMethod

/**
 * Every field is nullable with a null default, so a body holding any subset of these keys decodes,
 * even an empty object.
 */
@JsonClass(generateAdapter = true)
data class TaxiRequestRideResponseError(
    @Json(name = "action")
    val action: String? = null,
    @Json(name = "message_title")
    val messageTitle: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "amount")
    val amount: Long? = null,
    @Json(name = "selected_payment_method")
    val selectedPaymentMethod: SelectedPaymentMethod? = null
) : RideRequestResult {
}

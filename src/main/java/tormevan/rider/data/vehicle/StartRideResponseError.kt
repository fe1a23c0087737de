/*
 * Carries the fields of a start-ride error response. Every property has a default (null, false or
 * an empty button list), so any subset of keys may appear in the JSON. It implements
 * StartRideError, as StartRideResponseSuccess also does.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.vehicle.api.StartRideError
import tormevan.rider.data.DialogButton

@JsonClass(generateAdapter = true)
data class StartRideResponseError(
    @Json(name = "message_title") val messageTitle: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "action_open_wallet") val actionOpenWallet: Boolean = false,
    @Json(name = "action_open_payment_method") val actionOpenPaymentMethod: Boolean = false,
    @Json(name = "action_document_verification_required") val actionDocumentVerificationRequired: Boolean? = null,
    @Json(name = "user_verification_id") val userVerificationId: String? = null,
    @Json(name = "error") val error: String? = null,
    @Json(name = "selected_payment_method") val selectedPaymentMethod: SelectedPaymentMethod? = null,
    @Json(name = "dialog_buttons") val dialogButtons: List<DialogButton> = emptyList()
) : StartRideError

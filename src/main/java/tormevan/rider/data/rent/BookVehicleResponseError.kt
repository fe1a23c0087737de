/*
 * Body of a failed booking response. Every property has a default, so any subset of its keys
 * deserializes: the three action_ booleans default to false and the rest to null. It implements
 * BookVehicleError, as BookVehicleResponseSuccess does.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import rental.BookVehicleError
import tormevan.rider.data.user.Fleet
import tormevan.rider.data.vehicle.SelectedPaymentMethod

/**
 * actionDocumentVerificationRequired is a nullable Boolean, unlike the three action_ flags, so it
 * can be absent or null.
 */
@JsonClass(generateAdapter = true)
data class BookVehicleResponseError constructor(
    @Json(name = "message") val message: String? = null,
    @Json(name = "action_open_wallet") val actionOpenWallet: Boolean = false,
    @Json(name = "action_save_card") val actionSaveCard: Boolean = false,
    @Json(name = "action_open_payment_method") val actionOpenPaymentMethod: Boolean = false,
    
    @Json(name = "action_document_verification_required") val actionDocumentVerificationRequired : Boolean? = null,
    @Json(name = "user_verification_id") val userVerificationId : String? = null,
    @Json(name = "error") val error : String? = null,
    @Json(name = "selected_payment_method") val selectedPaymentMethod : SelectedPaymentMethod? = null,
    @Json(name = "action") val action : String? = null,
    @Json(name = "rental_fleets") val rentalFleets : List<Fleet>? = null,
) : BookVehicleError

/*
 * Carries the server's reply to a vehicle reservation request: an optional message, flags for the
 * follow-up action the client should take, the reservation seconds left, a verification id and a
 * boot-relative creation timestamp.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import android.os.SystemClock

@JsonClass(generateAdapter = true)
data class ReserveVehicleResponse(
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "action_document_verification_required")
    val actionDocumentVerificationRequired: Boolean? = null,
    @Json(name = "action_open_wallet")
    val actionOpenWallet: Boolean = false,
    @Json(name = "action_open_payment_method")
    val actionOpenPaymentMethod: Boolean = false,
    @Json(name = "action_save_card")
    val actionSaveCard: Boolean = false,
    @Json(name = "left_reservation_seconds")
    val leftReservationSeconds: Int? = null,
    @Json(name = "user_verification_id")
    val userVerificationId: String? = null,
    val elapsedMillisSinceBootWhenCreated: Long = SystemClock.elapsedRealtime()
)

package tormevan.rider.data.vehicle

import json.JsonClass
import json.JsonName
import android.os.SystemClock

/**
 * elapsedMillisSinceBootWhenCreated has no JSON name and defaults to SystemClock.elapsedRealtime()
 * when constructed, so it stamps parse time unless the JSON carries that key, which toJson always
 * writes.
 */
@JsonClass(generateAdapter = true)
data class ReserveVehicleResponse(
    @JsonName(name = "message")
    val message: String? = null,
    @JsonName(name = "action_document_verification_required")
    val actionDocumentVerificationRequired: Boolean? = null,
    @JsonName(name = "action_open_wallet")
    val actionOpenWallet: Boolean = false,
    @JsonName(name = "action_open_payment_method")
    val actionOpenPaymentMethod: Boolean = false,
    @JsonName(name = "action_save_card")
    val actionSaveCard: Boolean = false,
    @JsonName(name = "left_reservation_seconds")
    val leftReservationSeconds: Int? = null,
    @JsonName(name = "user_verification_id")
    val userVerificationId: String? = null,
    val elapsedMillisSinceBootWhenCreated: Long = SystemClock.elapsedRealtime()
)

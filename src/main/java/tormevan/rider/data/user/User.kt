/*
 * Holds a rider's account profile as decoded from a JSON response, with each Kotlin property
 * mapped to its snake_case key. Most amounts arrive as preformatted strings, while
 * totalAmountUnformatted is a Float and debt is a Long. createdElapsedRealtime carries no Json
 * annotation and has a default, so when its key is absent it takes the device's monotonic elapsed
 * time at the moment the object is built.
 */
package tormevan.rider.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.SystemClock

/**
 * Moshi generates the adapter at build time. A non-null property without a default must be present
 * in the JSON or decoding fails, while properties with defaults may be omitted.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "email") val email: String,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "email_confirmed") val emailConfirmed: Boolean,
    @Json(name = "is_verified") val isVerified: Boolean,
    @Json(name="language") val languageCode: String,
    @Json(name = "name") val name: String,
    @Json(name = "phone") val phone: String,
    @Json(name = "referral_code") val referralCode: String,
    @Json(name = "balance_amount") val balanceAmount: String,
    @Json(name = "total_amount") val totalAmount: String,
    @Json(name = "total_amount_info") val totalAmountInfo: String? = null,
    @Json(name = "bonus_amount") val bonusAmount: String,
    @Json(name = "total_amount_unformatted") val totalAmountUnformatted: Float,
    @Json(name = "left_verification_seconds") val leftVerificationSeconds: Int? = null,
    @Json(name = "share_url") val shareUrl: String? = null,
    @Json(name = "debt") val debt: Long? = null,
    @Json(name = "is_credit_card_saved") val isCreditCardSaved: Boolean = false,
    @Json(name = "is_document_verification_required") val isDocumentVerificationRequired: Boolean = false,
    @Json(name = "show_document_verification_in_profile") val showDocumentVerificationInProfile: Boolean = false,
    @Json(name = "show_add_balance_bar") val showAddBalanceBar: Boolean = false,
    @Json(name = "fleets") val fleets: List<Fleet> = emptyList(),
    @Json(name = "rental_fleets") val rentalFleets: List<Fleet> = emptyList(),
    @Json(name = "agree_marketing") val agreeMarketing: Boolean = false,
    @Json(name = "prevent_remove_payment_method") val preventRemovePaymentMethod: Boolean = false,
    val createdElapsedRealtime: Long = SystemClock.elapsedRealtime()
)

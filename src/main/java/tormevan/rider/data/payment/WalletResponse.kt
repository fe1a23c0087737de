/*
 * Holds the wallet and top-up settings decoded from a JSON object, with each snake_case key bound
 * to a property through @Json and Moshi told by @JsonClass to use a generated adapter.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property except merchantName has a default, so merchant_name is the only key the JSON must
 * carry; an absent key yields the default, while stripePublicKey, which defaults to an empty
 * string, still becomes null if the JSON gives null.
 */
@JsonClass(generateAdapter = true)
data class WalletResponse(
    @param:Json(name = "options") val topUpOptions: List<TopUpOption> = emptyList(),
    @param:Json(name = "default_option") val defaultOption: Int? = null,
    @param:Json(name = "auto_topup_value") val autoTopUpValue: String? = null,
    @param:Json(name = "auto_topup_end_value") val autoTopUpEndValue: String? = null,
    @param:Json(name = "is_auto_topup_enabled") val isAutoTopUpEnabled: Boolean = false,
    @param:Json(name = "google_pay_save_card_amount") val googlePaySaveCardAmount: Long = 0L,
    @param:Json(name = "google_pay_save_card_amount_formatted") val googlePaySaveCardAmountFormatted: String = "",
    @param:Json(name = "merchant_name") val merchantName: String,
    @param:Json(name = "is_topup_flow_enabled") val isTopUpFlowEnabled: Boolean = true,
    @param:Json(name = "payment_provider") val paymentProvider: String = "STRIPE",
    @param:Json(name = "stripe_public_key") val stripePublicKey: String? = "",
    @param:Json(name = "is_save_card_required_to_enter_code") val isSaveCardRequiredToEnterPromoCode: Boolean = true,
    @param:Json(name = "in_app_google_pay_enabled") val inAppGooglePayEnabled: Boolean = false,
    @param:Json(name = "stripe_save_card_amount") val stripeSaveCardAmount: Long? = null,
    @param:Json(name = "stripe_save_card_amount_formatted") val stripeSaveCardAmountFormatted: String? = null,
    @param:Json(name = "payment_method_flow") val paymentMethodFlow: Boolean = false,
    @param:Json(name = "selected_payment_method_info") val selectedPaymentMethodInfo: String = ""
)

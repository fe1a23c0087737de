/*
 * Holds the fields of an error body, each bound to its snake_case JSON key through @Json.
 */
package tormevan.core.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

import tormevan.core.data.DialogIcon

/**
 * Every property defaults to null or false, so any key may be absent; generateAdapter = true pairs
 * the class with ErrorResponseJsonAdapter, which reaches these defaults through the defaults
 * constructor.
 */
@JsonClass(generateAdapter = true)
public data class ErrorResponse(
    @Json(name = "code") public val code: String? = null,
    @Json(name = "message_title") public val messageTitle: String? = null,
    @Json(name = "message") public val message: String? = null,
    @Json(name = "message_button") public val messageButton: String? = null,
    @Json(name = "message_icon") public val messageIcon: DialogIcon? = null,
    @Json(name = "action_open_wallet") public val actionOpenWallet: Boolean = false,
    @Json(name = "action_open_payment_method") public val actionOpenPaymentMethod: Boolean =
        false,
    @Json(name = "add_action_register") public val addActionRegister: Boolean = false,
    @Json(name = "error") public val error: String? = null,
    @Json(name = "action") public val action: String? = null,
)

package tormevan.core.data

import json.JsonClass
import json.JsonName

import tormevan.core.data.DialogIcon

/**
 * Every property has a default, so any subset of these keys, even an empty object, can be parsed.
 */
@JsonClass(generateAdapter = true)
public data class ErrorResponse(
    @JsonName(name = "code") public val code: String? = null,
    @JsonName(name = "message_title") public val messageTitle: String? = null,
    @JsonName(name = "message") public val message: String? = null,
    @JsonName(name = "message_button") public val messageButton: String? = null,
    @JsonName(name = "message_icon") public val messageIcon: DialogIcon? = null,
    @JsonName(name = "action_open_wallet") public val actionOpenWallet: Boolean = false,
    @JsonName(name = "action_open_payment_method") public val actionOpenPaymentMethod: Boolean =
        false,
    @JsonName(name = "add_action_register") public val addActionRegister: Boolean = false,
    @JsonName(name = "error") public val error: String? = null,
    @JsonName(name = "action") public val action: String? = null,
)

/* Stand-in for the card payment SDK's intent model (com.stripe.android.model.StripeIntent). */
package com.stripe.android.model

interface StripeIntent {
    /**
     * The real intent interface has many more members; this stub has only the id, secret and
     * status.
     */
    val id: String?
    val clientSecret: String?
    val status: Status?

    enum class Status(val code: String) {
        Canceled("canceled"),
        Processing("processing"),
        RequiresAction("requires_action"),
        RequiresConfirmation("requires_confirmation"),
        RequiresPaymentMethod("requires_payment_method"),
        Succeeded("succeeded"),
        RequiresCapture("requires_capture");

        companion object {
            @JvmStatic
            fun fromCode(code: String?): Status? = entries.firstOrNull { it.code == code }
        }
    }
}

/*
 * Chooses the user-facing error text for a payment or setup intent, or returns null when none
 * should be shown. getErrorMessage checks, in order, the processing state, then a card method
 * waiting on a card action, and then the intent's status. Only intents that need a payment method
 * or an action go on to a per-type check of the last error. Authentication failures map to one
 * fixed string, and card errors map to a localized or server message.
 */
package app.payment.errors

import android.content.Context
import app.R
import com.stripe.android.model.StripeIntent
import components.ErrorMessages
import intents.CardActionData
import intents.IntentModel
import intents.PaymentIntentErrorType
import intents.PaymentIntentModel
import intents.PaymentMethodKind
import intents.SetupIntentErrorType
import intents.SetupIntentModel

class PaymentErrorMessageResolver(val context: Context) {
    fun getErrorMessage(
        paymentIntent: IntentModel,
        paymentIntentState: Int,
    ): String? {
        // State 4 wins over everything else, so even an intent that carries an error reports
        // processing.
        return if (paymentIntentState == PAYMENT_INTENT_STATE_PROCESSING) {
            context.resources.getString(R.string.stripe_processing_payment_method)
        } else {
            val paymentMethod = paymentIntent.paymentMethod()
            // A card payment whose next action is CardActionData gets no message, whatever its
            // status.
            if (paymentMethod?.type == PaymentMethodKind.Card && paymentIntent.nextAction() is CardActionData) {
                null
            } else if (paymentIntent.status == StripeIntent.Status.RequiresPaymentMethod ||
                paymentIntent.status == StripeIntent.Status.RequiresAction
            ) {
                when (paymentIntent) {
                    is PaymentIntentModel -> {
                        val error = paymentIntent.lastError
                        // A null method or type makes supportsPendingAction read as not true, so
                        // it yields the authentication text, just as an explicit false does.
                        if (paymentIntent.currentStatus == StripeIntent.Status.RequiresAction &&
                            paymentIntent.method?.type?.supportsPendingAction != true
                        ) {
                            context.resources.getString(R.string.stripe_failure_reason_authentication)
                        } else if (error?.code == ERROR_CODE_PAYMENT_INTENT_AUTHENTICATION_FAILURE) {
                            context.resources.getString(R.string.stripe_failure_reason_authentication)
                        } else if (error != null && error.type == PaymentIntentErrorType.CardError) {
                            // When localization is on, the local text for the error code replaces
                            // the server message. Otherwise the server message is used, and the
                            // code's text fills in only when that message is null.
                            if (ErrorMessages.shouldLocalize()) {
                                ErrorMessages.localizedMessage(context, error.code)
                            } else {
                                error.message ?: ErrorMessages.localizedMessage(context, error.code)
                            }
                        } else {
                            null
                        }
                    }

                    is SetupIntentModel -> {
                        val error = paymentIntent.lastError
                        // Setup intents skip the pending-action check and look only at the error
                        // code and type.
                        if (error?.code == ERROR_CODE_SETUP_INTENT_AUTHENTICATION_FAILURE) {
                            context.resources.getString(R.string.stripe_failure_reason_authentication)
                        } else if (error != null && error.type == SetupIntentErrorType.CardError) {
                            if (ErrorMessages.shouldLocalize()) {
                                ErrorMessages.localizedMessage(context, error.code)
                            } else {
                                error.message ?: ErrorMessages.localizedMessage(context, error.code)
                            }
                        } else {
                            null
                        }
                    }

                    else -> {
                        // Any other IntentModel type reaches this point and throws rather than
                        // returning null.
                        throw NoWhenBranchMatchedException()
                    }
                }
            } else {
                null
            }
        }
    }

    private companion object {
        const val ERROR_CODE_PAYMENT_INTENT_AUTHENTICATION_FAILURE = "payment_intent_authentication_failure"
        const val ERROR_CODE_SETUP_INTENT_AUTHENTICATION_FAILURE = "setup_intent_authentication_failure"
        const val PAYMENT_INTENT_STATE_PROCESSING = 4
    }
}

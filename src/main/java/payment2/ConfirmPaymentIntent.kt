/*
 * Event with confirm parameters; the collector clears the stored secret before confirming.
 */
package payment2

import com.stripe.android.model.ConfirmPaymentIntentParams

data class ConfirmPaymentIntent(val params: ConfirmPaymentIntentParams) : PaymentEvent()

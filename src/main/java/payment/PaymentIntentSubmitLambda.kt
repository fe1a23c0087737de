/*
 * Sends an OpenAddPaymentMethod event carrying the intent's secret; a null response throws
 * NullPointerException before anything is sent.
 */
package payment

import payment2.OpenAddPaymentMethod
import io.sentry.android.core.d_2
import kotlinx.coroutines.channels.SendChannel
import tormevan.rider.data.payment.PaymentIntentResponse

class PaymentIntentSubmitLambda(val eventSender: d_2) {
    suspend operator fun invoke(its: PaymentIntentResponse?) {
        (this.eventSender.e as SendChannel<Any>).send(OpenAddPaymentMethod(its!!.secret))
    }
}

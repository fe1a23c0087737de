/*
 * Builds a Stripe iDEAL payment confirmation for the logged-in user and the bank given at
 * construction, then sends it as a ConfirmPaymentIntent event. handle suspends on loginUser, turns
 * the user's email, name and phone into billing details, and pairs them with the intent's secret.
 */
package payment

import payment2.ConfirmPaymentIntent
import io.sentry.android.core.d_2
import kotlinx.coroutines.channels.SendChannel
import com.stripe.android.model.PaymentMethod.Type as AlertType
import com.stripe.android.model.PaymentMethod.BillingDetails
import com.stripe.android.model.PaymentMethodCreateParams.Ideal as IdealBank
import com.stripe.android.model.PaymentMethodCreateParams as PaymentMethodParams
import com.stripe.android.model.ConfirmPaymentIntentParams
import tormevan.rider.data.payment.PaymentIntentResponse
import tormevan.rider.data.user.User
import services.ServiceContainer
import app.rider.session.UserRepository

class IdealPaymentHandler(val repository: ServiceContainer, val eventSender: d_2, val bank: String) {
    suspend fun handle(response: PaymentIntentResponse?) {
        // Wait for the current user before building the billing details
        val item = (repository.d as UserRepository).loginUser()
        // Address stays null in the billing details.
        val billingDetails = BillingDetails(null, item.email, item.name, item.phone)
        // The bank string goes unchanged into the Ideal params; a null response throws
        // NullPointerException at the !! before anything is sent.
        val paymentRequest = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
            PaymentMethodParams(
                AlertType.Ideal,
                null,
                IdealBank(this.bank),
                null,
                null,
                null,
                null,
                billingDetails,
                null
            ), response!!.secret
        )
        (this.eventSender.e as SendChannel<Any>).send(
            ConfirmPaymentIntent(
                paymentRequest
            )
        )
    }
}

/*
 * Builds a Stripe Bancontact payment confirmation for the logged-in user and sends it as a
 * ConfirmPaymentIntent event. handle first suspends on loginUser, copies the user's email, name
 * and phone into billing details, then pairs them with the intent's secret.
 */
package payment

import services.ServiceContainer as r_2
import payment2.ConfirmPaymentIntent
import io.sentry.android.core.d_2
import kotlinx.coroutines.channels.SendChannel
import com.stripe.android.model.PaymentMethod.Type as AlertType
import com.stripe.android.model.PaymentMethod.BillingDetails
import com.stripe.android.model.PaymentMethodCreateParams as PaymentMethodParams
import com.stripe.android.model.ConfirmPaymentIntentParams
import tormevan.rider.data.payment.PaymentIntentResponse
import tormevan.rider.data.user.User
import app.rider.session.UserRepository

class BancontactPaymentHandler(val repository: r_2, val eventSender: d_2) {
    suspend fun handle(response: PaymentIntentResponse?) {
        // Wait for the current user before building the billing details
        val item = (repository.d as UserRepository).loginUser()
        // Address is left null; only email, name and phone are filled in.
        val billingDetails = BillingDetails(null, item.email, item.name, item.phone)
        // A null response throws NullPointerException here, after the user lookup and before any
        // event is sent.
        val paymentRequest = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
            PaymentMethodParams(
                AlertType.Bancontact,
                null,
                null,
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

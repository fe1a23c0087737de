package payment

import payment2.ConfirmPaymentIntent
import app.ui.composables.MappingFlow
import io.sentry.android.core.d_2
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.first
import model.AlertType
import model.BillingDetails
import model.IdealBank
import model.PaymentMethodParams
import requests.PaymentRequestFactory
import tormevan.rider.data.payment.PaymentIntentResponse
import tormevan.rider.data.user.User
import services.ServiceContainer
import app.rider.session.UserRepository

class IdealPaymentHandler(val repository: ServiceContainer, val eventSender: d_2, val bank: String) {
    /**
     * A null response throws NullPointerException, but only after the user has already been
     * awaited.
     */
    suspend fun handle(response: PaymentIntentResponse?) {
        // Wait for the current user before building the billing details
        val item = MappingFlow(
            (repository.errorSink as UserRepository).userFlow,
            27
        ).first() as User
        // Only email, name and phone come from the user; the first field stays null.
        val billingDetails = BillingDetails(null, item.email, item.name, item.phone)
        // Same shape as the Bancontact request, but the third slot carries the chosen iDEAL bank.
        val paymentRequest = PaymentRequestFactory.create(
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

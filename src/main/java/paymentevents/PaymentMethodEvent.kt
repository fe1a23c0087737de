package paymentevents

import java.io.Serializable

/**
 * The rider agreed to add a payment method for [controlFlow] ("AddPaymentCardNavigationResult" of
 * the add card alert): the screen below opens the payment methods of that flow.
 */
data class PaymentMethodEvent(@JvmField val controlFlow: String) : Serializable

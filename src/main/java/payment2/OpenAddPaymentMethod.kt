/*
 * Event asking the collector to open the payment sheet for this secret.
 */
package payment2

data class OpenAddPaymentMethod(val paymentIntentClientSecret: String) : PaymentEvent()

package payment2

/**
 * What the payment methods screen asks the card payment SDK to do (see io.sentry.android.core.d_2):
 * [OpenAddPaymentMethod], [ConfirmPaymentIntent], [RequiresAction] or, once paid, [PaymentCompleted].
 */
abstract class PaymentEvent

/** A payment is done: the screen goes on to [id]'s result. */
data class PaymentCompleted(val id: String) : PaymentEvent()

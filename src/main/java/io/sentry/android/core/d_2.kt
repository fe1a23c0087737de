package io.sentry.android.core

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The card payment events of the payment methods screen: the view model and its handlers send
 * [payment2.PaymentEvent]s into [e] (an intent to pay in the payment sheet, a confirmation for
 * the payment launcher, a bank's extra step, a finished payment), and the screen collects them
 * from [f] once, in order (payment2.collectPaymentIntents), to drive the card payment SDK.
 *
 * The dependency graph builds it with the payment configuration of the card SDK
 * ([b], a payment2.EphemeralKeyContext), the request holder that launches requests ([c], an
 * app.DispatchAdapter) and the payment repository ([d], an app.payment2.PaymentRepository).
 */
class d_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
) {
    @JvmField
    val e: Channel<Any> = Channel(Channel.UNLIMITED)

    @JvmField
    val f: Flow<Any> = e.receiveAsFlow()
}

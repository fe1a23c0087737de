/*
 * Click handler that gives the callback the subscription's id when kind is 0 and the whole
 * subscription for any other kind.
 */
package app.tormevan.subscriptions

import tormevan.rider.data.subscription.Subscription

class SubscriptionClickAction(
    private val callback: (Any?) -> Unit,
    private val subscription: Subscription,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> { callback(subscription.id) }
            else -> { callback(subscription) }
        }
    }
}

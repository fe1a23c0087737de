package billing

import tormevan.rider.data.subscription.Subscription

/** What the rider can do with the active subscription on the subscriptions screen. */
fun interface SubscriptionActions {
    /** Asks to cancel [subscription] (the cancel dialog confirms it). */
    fun cancel(subscription: Subscription)
}

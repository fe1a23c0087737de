/*
 * Immutable state of the subscription screen, updated through copy by SubscriptionRouteLambda;
 * dialog defaults to null.
 */
package app.tormevan.subscriptions

import app.state.ViewState
import tormevan.rider.data.subscription.Subscription

data class SubscriptionViewState(
    val isLoading: Boolean,
    val isSubscriptionsForAreaLoading: Boolean,
    val selectedSubscription: Subscription?,
    val showPurchaseSuccessDialog: Boolean,
    val showValidInDialog: Boolean,
    val showValidForDialog: Boolean,
    override val dialog: Any? = null,
) : ViewState

package app.tormevan.subscriptions

import tormevan.rider.data.subscription.SubscriptionsResponse

/**
 * The screen state once the subscriptions of an area arrived: loading ends, and the selection is
 * kept when the list still offers it, else the first subscription is selected; with an active
 * subscription (nothing to buy) nothing is selected.
 */
class SubscriptionsLoaded(private val response: SubscriptionsResponse) : (SubscriptionViewState) -> SubscriptionViewState {
    override fun invoke(state: SubscriptionViewState): SubscriptionViewState {
        val selected = if (response.isActiveSubscriptionFlow) {
            null
        } else {
            response.subscriptions.firstOrNull { it.id == state.selectedSubscription?.id }
                ?: response.subscriptions.firstOrNull()
        }
        return state.copy(isLoading = false, isSubscriptionsForAreaLoading = false, selectedSubscription = selected)
    }
}

package app.ui.composables

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache3.Fetcher
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import subscription.FetchFaqWithRepositoryCoroutine
import subscription.FetchSubscriptionsWithFleetCoroutine
import subscription.SubscriptionRepository
import tormevan.rider.data.subscription.Question

/**
 * The subscriptions' questions and answers (subscriptionsFaqRoute): the fleet's list, loaded while
 * the screen shows it, and the way back. Built by the dependency graph (SwitchingProvider) with
 * the subscriptions repository.
 */
class ComposableViewModel(
    val repository: SubscriptionRepository,
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
) : ViewModel() {

    private val faqFetcher = Fetcher(
        FetchSubscriptionsWithFleetCoroutine(repository),
        repository.dispatcher,
        onUnauthorized = FetchFaqWithRepositoryCoroutine(repository),
    )

    /** The questions of the rider's fleet; null until they arrive. */
    val questions: StateFlow<List<Question>?> = faqFetcher.dataState
        .map { it.questions }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val strings = localizationManager.stringsFlow()

    /** Loads the questions again. */
    fun refresh() = faqFetcher.refresh()

    fun onBackClick() {
        navigationChannel.navigate(PopBackStackUpToCommand("subscriptionsFaqRoute", true))
    }
}

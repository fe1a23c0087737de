/*
 * Suspends until the first dataState value of a CacheBuilder that requests
 * joinLevel(forceRefresh), falls back to refresh(), and uses the repository dispatcher.
 */
package app.loyalty

import app.cache3.CacheBuilder
import kotlinx.coroutines.flow.first

internal suspend fun refreshLevelsJob(viewModel: LoyaltyViewModel, forceRefresh: Int): Any? {
    val repository = viewModel.loyaltyRepository
    return CacheBuilder(
        request = { repository.joinLevel(forceRefresh) },
        dispatcher = repository.dispatcher,
        errorMap = null,
        fallback = { repository.refresh() }).dataState.first()
}

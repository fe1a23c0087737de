package app.loyalty

import app.cache3.Fetcher
import kotlinx.coroutines.flow.first

/**
 * Returns only the first state the fetcher emits; with no cache, a miss triggers a repository
 * refresh.
 */
internal suspend fun refreshLevelsJob(viewModel: LoyaltyViewModel, forceRefresh: Int): Any? {
    val repository = viewModel.loyaltyRepository
    return Fetcher(
        fetch = { repository.joinLevel(forceRefresh) },
        dispatcher = repository.dispatcher,
        cache = null,
        onCacheMiss = { repository.refresh() },
        freshThresholdSeconds = 20).state.first()
}

/*
 * Combines the sync toggle with pending action updates through ToggleSyncLambda, and suspends
 * while collecting until both flows complete.
 */
package app.ride

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class LoadMapDataJob(private val viewModel: RideViewModel2) {
    suspend fun run() {
        val firstFlow = viewModel.syncToggle
        val updates = viewModel.pendingActionStore.updates
        val lambda = ToggleSyncLambda(viewModel, null)
        combine(firstFlow, updates, lambda).collect()
    }
}

package app.map

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The verification check of the home screen (RideHomeViewModel.launchPaymentCollector runs one at
 * a time): after [RECHECK_DELAY_MS] the user is fetched again; the repository publishes it, so
 * [UserStateUpdater] sees the new state and schedules the next check while one is still needed.
 * A failed fetch goes to [RetryUpdateContinuation], which schedules the check again.
 */
class DelayedLaunchTask(
    private val viewModel: RideHomeViewModel,
    private val scope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        delay(RECHECK_DELAY_MS)
        try {
            viewModel.locationProvider.getUserInfo()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val onFailure = RetryUpdateContinuation(viewModel, scope, null) as suspend (Throwable) -> Any?
            onFailure(e)
        }
    }

    companion object {
        const val RECHECK_DELAY_MS = 5_000L
    }
}

package app.map

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * The home screen's refresh (RideHomeViewModel.refreshHome, one run at a time): fetches the user
 * again, so the screens that watch it update. A failure is logged and leaves the last user in
 * place; the next refresh tries again.
 */
class SafeRefreshRunner(
    private val viewModel: RideHomeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        try {
            viewModel.locationProvider.getUserInfo()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "home refresh failed")
        }
    }
}

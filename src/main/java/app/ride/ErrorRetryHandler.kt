package app.ride

import kotlinx.coroutines.delay
import app.cache3.Fetcher

/**
 * Errors are emitted before the retry waits, so collectors see the cause even while fetching is
 * paused.
 */
suspend fun ErrorRetryHandler(cause: Throwable, viewModel: RideViewModel2, fetcher: Fetcher<*>) {
    viewModel.errorEvents.emit(cause)
    // Hold off the next attempt for five seconds.
    delay(5000L)
    fetcher.refresh()
}

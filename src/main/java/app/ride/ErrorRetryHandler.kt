package app.ride

import android.os.SystemClock
import app.cache3.Fetcher

/**
 * Errors are emitted before the retry time is set, so collectors see the cause even while fetching
 * is paused.
 */
suspend fun ErrorRetryHandler(cause: Throwable, viewModel: RideViewModel2, fetcher: Fetcher) {
    viewModel.errorEvents.emit(cause)
    // Hold off the next attempt for five seconds.
    fetcher.retryAt.set(SystemClock.elapsedRealtime() + 5000L)
}

/*
 * Sleeps until the wake time, then fetches once through the owner, storing the result or handing
 * any error to the owner's handleError.
 */
package app.cache3

import android.os.SystemClock
import kotlinx.coroutines.delay

internal class RetryDelayCoroutine<T>(
  private val owner: Fetcher<T>
) {
  suspend operator fun invoke(wakeTime: Long): Nothing? {
    val remaining = wakeTime - SystemClock.elapsedRealtime()
    if (remaining > 0) {
      delay(remaining)
    }

    owner.beforeRetry?.invoke()
    runCatching {
      owner.primaryFetch()
    }.onSuccess { value ->
      owner.storeValue(value)
    }.onFailure { throwable ->
      owner.handleError(throwable)
    }
    // Always null, so dataFlow's filterNotNull drops it.
    return null
  }
}

/*
 * Suspends until the elapsedRealtime deadline passes, or returns null at once if it already has.
 */
package app.ride

import android.os.SystemClock
import kotlinx.coroutines.delay

class DelayCoroutine(
    private val deadline: Long,
) {

    suspend fun run(): Any? {
        val remainingMillis = deadline - SystemClock.elapsedRealtime()
        if (remainingMillis > 0) {
            delay(remainingMillis)
        }
        return null
    }
}

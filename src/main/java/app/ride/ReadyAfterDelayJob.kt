/*
 * Waits ten milliseconds, then sets the given state to true.
 */
package app.ride

import androidx.compose.runtime.MutableState

object ReadyAfterDelayJob {
    suspend fun run(readyState: MutableState<Boolean>) {
        kotlinx.coroutines.delay(10L)
        readyState.value = true
    }
}

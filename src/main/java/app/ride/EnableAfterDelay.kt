/*
 * Waits 999 ms, then sets readyState to true; if the caller is cancelled during the wait, the
 * state is left unchanged.
 */
package app.ride

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class EnableAfterDelay(private val readyState: MutableState<Boolean?>) {
    suspend operator fun invoke() {
        delay(999L)
        readyState.value = true
    }
}

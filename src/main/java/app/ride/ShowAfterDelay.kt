/*
 * Marks the state visible after a 100 ms pause. Cancellation during the pause leaves it false.
 */
package app.ride

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.showAfterDelay(
    visibleState: MutableState<Boolean>
) {
    delay(100)
    visibleState.value = true
}

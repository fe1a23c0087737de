/*
 * Suspend job that, if visibleState is true when it starts, waits 1.5 seconds and then invokes
 * whatever callback callbackState holds at that moment. Visibility is checked only once, before
 * the wait.
 */
package app.payment.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallbackJob(
    private val visibleState: MutableState<Boolean>,
    private val callbackState: MutableState<() -> Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        if (visibleState.value) {
            delay(1500L)
            callbackState.value.invoke()
        }
    }
}

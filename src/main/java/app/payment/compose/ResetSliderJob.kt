/*
 * Waits 250 ms, then sets the slider float state back to 0. If the coroutine is cancelled during
 * the delay, the reset never happens.
 */
package app.payment.compose

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetSliderJob(private val sliderState: MutableFloatState) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        delay(250L)
        sliderState.floatValue = 0.0f
    }
}

/*
 * Two suspend helpers: one runs a block on freshly computed inputs in its own coroutine scope and
 * swallows LightweightCancellationException, the other calls settle with a velocity inside a
 * default-priority drag toward a target.
 */
package app.ride.ui

import androidx.compose.foundation.MutatePriority
import draggable.DraggableAnchorsState
import app.ui.compose2.LightweightCancellationException
import kotlinx.coroutines.coroutineScope

object CoroutineHelpers {

    suspend fun <I> awaitSafely(inputs: () -> I, block: suspend (I) -> Unit) {
        try {
            // Returns only after every child launched by block finishes; other exceptions
            // propagate.
            coroutineScope {
                block(inputs())
            }
        } catch (e: LightweightCancellationException) {
            // Signals that the work finished early; nothing else to do
        }
    }

    suspend fun <T> animateWith(state: DraggableAnchorsState<T>, targetValue: T, velocity: Float) {
        state.drag(targetValue, MutatePriority.Default) {
            state.settle(velocity)
        }
    }
}

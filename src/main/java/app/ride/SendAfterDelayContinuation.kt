/*
 * Waits 100 ms, then sends a confirm event to the view model's event channel; the scope argument
 * is not used.
 */
package app.ride

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SendAfterDelayContinuation(
    val viewModel: RideViewModel2,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(100L)
        viewModel.eventChannel.send(ConfirmEvent.INSTANCE)
    }
}

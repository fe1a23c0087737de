/*
 * Collects viewModel.events and hands each emission to an EffectCollector built around the given
 * callback; the call suspends for as long as the collection runs.
 */
package app.booking

import collectors.EffectCollector
import effects.ContextEffectCallback
import kotlinx.coroutines.CoroutineScope

class CollectFlowSuspend(
    val viewModel: BookingExtendedViewModel,
    val collector: ContextEffectCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.collect(
            EffectCollector(collector, 1)
        )
    }
}

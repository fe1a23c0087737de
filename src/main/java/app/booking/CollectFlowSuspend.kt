package app.booking

import collectors.EffectCollector
import effects.ContextEffectCallback
import tg.B_2

class CollectFlowSuspend(
    val viewModel: BookingExtendedViewModel,
    val collector: ContextEffectCallback
) : suspend (B_2) -> Unit {
    /**
     * The collect call suspends until the collecting coroutine is cancelled or events completes.
     */
    override suspend fun invoke(scope: B_2) {
        viewModel.events.collect(
            EffectCollector(collector, 1)
        )
    }
}

package app.flow2

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * A state flow made of a flow and a way to compute its present value (the combiners of
 * app.ride.ui.FlowCombiners): [value] is computed when read, so it is current without anyone
 * collecting; collecting follows the flow, starting from the present value and skipping repeats.
 */
class LinkAccount<T>(
    private val flow: Flow<T>,
    private val produceValue: () -> T,
) : wg.N0_2<T> {
    override val value: T
        get() = produceValue()

    override val replayCache: List<T>
        get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        coroutineScope {
            flow.stateIn(this, kotlinx.coroutines.flow.SharingStarted.Eagerly, value).collect(collector)
        }
    }
}

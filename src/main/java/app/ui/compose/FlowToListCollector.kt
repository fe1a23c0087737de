/*
 * Launched as a coroutine body, this gathers the source's events into a fresh list through
 * AnchorStateCollector kind 0, passing the repository as its extra slot.
 */
package app.ui.compose

import app.ui.interaction.MutableStateSource
import app.ui.interaction.StateSource
import kotlinx.coroutines.CoroutineScope

class FlowToListCollector(val source: StateSource, val stateHolder: DataRepository) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val list = ArrayList<Any?>()
        val events = (source as MutableStateSource).events
        // The collector launches its jobs in this same scope.
        val collector = AnchorStateCollector(list, coroutineScope, stateHolder, 0)
        // Collects until the coroutine is cancelled.
        events.collect(collector)
    }
}

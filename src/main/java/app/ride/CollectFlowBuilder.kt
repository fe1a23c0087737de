/*
 * Each run call emits one Unit to the wrapped collector.
 */
package app.ride

import kotlinx.coroutines.flow.FlowCollector

class CollectFlowBuilder(val collector: FlowCollector<Unit>) {
    suspend fun run() { collector.emit(Unit) }
}

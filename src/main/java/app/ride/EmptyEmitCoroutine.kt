/*
 * Sends one null emission to the collector it was given.
 */
package app.ride

import kotlinx.coroutines.flow.FlowCollector

class EmptyEmitCoroutine(
    private val collector: FlowCollector<Any?>,
) {

    suspend fun run() {
        collector.emit(null)
    }
}

/*
 * Emits a single null value into the wrapped flow collector.
 */
package app.ride

import kotlinx.coroutines.flow.FlowCollector

class EmitNullCoroutine(
    private val collector: FlowCollector<Any?>,
) {

    suspend fun run() {
        collector.emit(null)
    }
}

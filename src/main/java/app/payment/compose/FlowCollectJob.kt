/*
 * Wraps the source flow with FlowOperators and collects it, passing each emission through an
 * EmitCollector that calls action.
 */
package app.payment.compose

import app.collectors.EmitCollector
import app.flowutil.FlowOperators
import app.paging.SourceFlow

internal class FlowCollectJob(
    private val source: SourceFlow,
    private val action: (Any?) -> Unit,
) {
    internal suspend fun run() {
        val flow = FlowOperators.wrap(source)
        flow.collect(EmitCollector(action, 2))
    }
}

/*
 * Suspending block that hands collector, wrapped as D0.t0_2, to collect on the store's a field. It
 * returns only when that collect call returns, and p1 is not used.
 */
package app.theme2

class StateCollector(
    private val store: r0.l,
    private val collector: V0.r_2,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {
        val flow = (store as r0.m_2).a
        val collectorBlock = D0.t0_2(collector, 1)
        flow.collect(collectorBlock)
    }
}

/*
 * Suspends on MandateSupport.awaitResult, then calls onDone only when n1.m_2.d returns true for
 * the event's d and 1.
 */
package app.payment.compose

import app.support.MandateSupport

class CollectUntilResultCoroutine(
    private val onDone: () -> Unit
) : suspend (n1.D_2) -> Unit {

    override suspend fun invoke(scope: n1.D_2) {
        val event = MandateSupport.awaitResult(scope)
        // The cast to n1.f_2 throws ClassCastException if awaitResult yields another type.
        if (n1.m_2.d((event as n1.f_2).d, 1)) {
            onDone.invoke()
        }
    }
}

/*
 * Runs p0.S_2.f on the given scope with a CollectUntilResultCoroutine that carries onDone.
 */
package app.payment.compose

class CollectFlowCoroutine(
    private val onDone: () -> Unit
) : suspend (n1.r_2) -> Unit {

    override suspend fun invoke(scope: n1.r_2) {
        p0.S_2.f(scope, CollectUntilResultCoroutine(onDone))
    }
}

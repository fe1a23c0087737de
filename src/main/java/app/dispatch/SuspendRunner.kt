/*
 * When invoked, wraps repository and context, with null as the third argument, in a ScopeBlock and
 * passes it to tg.C_2.l.
 */
package app.dispatch

class SuspendRunner(
    val repository: n1.r_2,
    val context: StateHolder,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {
        tg.C_2.l(ScopeBlock(
            repository,
            context,
            null
        ))
    }
}

package tg

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * kotlinx.coroutines functions under the shortened names the rebuilt code calls; each forwards to
 * the real one. Where a caller passes a defaults mask, a set bit means "use the default" for that
 * argument (1: context, 2: start), as Kotlin's generated default-argument calls do.
 */
object C_2 {
    /** launch: starts block in scope and returns its job. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun z(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, defaults: Int): Job {
        val ctx = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        // start is the CoroutineStart's ordinal + 1 (1 DEFAULT, 2 LAZY, 3 ATOMIC, 4 UNDISPATCHED).
        val how = if (defaults and 2 != 0 || start == 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start - 1]
        return scope.launch(ctx, how, block as suspend CoroutineScope.() -> Unit)
    }

    /** CoroutineScope(context): a scope with that context (and a Job when it has none). */
    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    /** SupervisorJob(): a job whose children fail independently. */
    @JvmStatic
    fun e(): CompletableJob = SupervisorJob()

    /** scope.cancel(cause): cancels the scope's job. */
    @JvmStatic
    fun j(scope: CoroutineScope, cause: java.util.concurrent.CancellationException?) = scope.cancel(cause)

    /** coroutineScope(block): runs block in a child scope and waits for all it started. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun l(block: Any): Any? = coroutineScope(block as suspend CoroutineScope.() -> Any?)

    /** delay(millis). */
    @JvmStatic
    suspend fun m(millis: Long) = delay(millis)
}

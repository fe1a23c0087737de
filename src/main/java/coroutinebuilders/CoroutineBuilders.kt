package coroutinebuilders

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines' builders under the name that the Java callers import. */
object CoroutineBuilders {
    /**
     * kotlinx.coroutines' runBlocking: holds the calling thread until the block returns. From Java
     * the block is a Function2(scope, continuation).
     */
    @JvmStatic
    fun runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? =
        kotlinx.coroutines.runBlocking(context, block)
}

package continuations

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** kotlinx.coroutines' contexts under the name that the Java callers import. */
object CoroutineContexts {
    /** No dispatcher and no job: runBlocking then runs the block on the calling thread. */
    @JvmField
    val context: CoroutineContext = EmptyCoroutineContext
}

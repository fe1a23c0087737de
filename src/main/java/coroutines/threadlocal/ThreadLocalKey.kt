package coroutines.threadlocal

import kotlin.coroutines.CoroutineContext

/**
 * Keys a ThreadLocalElement by its ThreadLocal, and data-class equality makes two keys built from
 * one ThreadLocal equal.
 */
data class ThreadLocalKey(val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>>

/*
 * A coroutine context element that carries one value for one ThreadLocal and is a context of its
 * own. get and minusKey match only its key, and swapValue puts the value on the current thread and
 * returns the value that was there before.
 */
package coroutines.threadlocal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ThreadLocalElement<T>(
    val value: T,
    val threadLocal: ThreadLocal<T>
) : CoroutineContext.Element {
    /**
     * Keys built from the same ThreadLocal compare equal, so a second element for that ThreadLocal
     * replaces the first one in a context.
     */
    override val key: ThreadLocalKey = ThreadLocalKey(threadLocal)

    /**
     * Sets [threadLocal] to the given [value].
     */
    fun setThreadLocalValue(value: T) {
        threadLocal.set(value)
    }

    /**
     * Sets [threadLocal] to this element's [value] and returns the previous value.
     */
    fun swapValue(context: CoroutineContext): T {
        val oldValue = threadLocal.get()
        threadLocal.set(value)
        return oldValue
    }

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return if (this.key == key) this as E else null
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (this.key == key) EmptyCoroutineContext else this
    }

    override fun toString(): String {
        return "ThreadLocal(value=$value, threadLocal = $threadLocal)"
    }
}

package coroutines.threadlocal

import kotlin.coroutines.CoroutineContext

/**
 * The thread-local values that the [ThreadLocalElement]s of [key] replaced when a coroutine
 * resumed on a thread: element i installed its value and values[i] holds what was there before.
 * [restore] puts the old values back, last installed first.
 */
class ThreadLocalSnapshot(@JvmField val key: CoroutineContext, capacity: Int) {
    @JvmField
    val values = arrayOfNulls<Any?>(capacity)

    @JvmField
    val elements = arrayOfNulls<ThreadLocalElement<*>>(capacity)

    @JvmField
    var size = 0

    @Suppress("UNCHECKED_CAST")
    fun restore() {
        for (i in size - 1 downTo 0) {
            (elements[i] as ThreadLocalElement<Any?>).setThreadLocalValue(values[i])
        }
    }
}

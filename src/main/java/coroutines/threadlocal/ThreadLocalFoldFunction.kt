/*
 * Three fold steps over a coroutine context, chosen by kind: counting ThreadLocalElements, finding
 * the first one, and installing each one's value while a snapshot records the previous value and
 * the element. Elements of any other type pass the accumulator through unchanged.
 */
package coroutines.threadlocal

import kotlin.coroutines.CoroutineContext

/**
 * Fold operations over the [ThreadLocalElement]s of a coroutine context, selected by [kind].
 */
class ThreadLocalFoldFunction(
    val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val element = p2 as CoroutineContext.Element
                if (element !is ThreadLocalElement<*>) return p1
                // From an initial 0, the first ThreadLocalElement yields the element itself. The
                // next one finds no Int, takes 1 and yields 2, then 3. So one match ends as the
                // element, and two or more end as a count.
                val count = p1 as? Int ?: 1
                // A count of zero is replaced by the element itself
                return if (count == 0) element else count + 1
            }
            1 -> {
                val found = p1 as ThreadLocalElement<*>?
                val element = p2 as CoroutineContext.Element
                return found ?: if (element !is ThreadLocalElement<*>) null else element
            }
            else -> {
                val state = p1 as ThreadLocalSnapshot
                val element = p2 as CoroutineContext.Element
                if (element is ThreadLocalElement<*>) {
                    // The old value and its element go to the same index, and size grows only
                    // after both are stored. The snapshot therefore needs a slot for every
                    // ThreadLocalElement.
                    state.values[state.size] = element.swapValue(state.key)
                    state.elements[state.size++] = element
                }
                return state
            }
        }
    }

    companion object {
        @JvmField
        val COUNT_ELEMENTS = ThreadLocalFoldFunction(0)

        @JvmField
        val FIND_THREAD_LOCAL = ThreadLocalFoldFunction(1)

        @JvmField
        val COLLECT_VALUES = ThreadLocalFoldFunction(2)
    }
}

/*
 * Unit tests of the continuation steps SuspendAction and SuspendActionWithArg and of the
 * thread-local coroutine context pieces. Capture records the result each step passes on. The
 * second test folds a context that holds one ThreadLocalElement with each ThreadLocalFoldFunction,
 * then uses the snapshot that COLLECT_VALUES returns to put the thread's previous value back.
 */
package coroutines

import coroutines.threadlocal.ThreadLocalElement
import coroutines.threadlocal.ThreadLocalFoldFunction
import coroutines.threadlocal.ThreadLocalSnapshot
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ContinuationStepsTest {
    /**
     * Continuation that only keeps the last result it was resumed with; its context is empty
     * unless one is given.
     */
    private class Capture(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<Any?> {
        var result: Result<Any?>? = null
        override fun resumeWith(result: Result<Any?>) {
            this.result = result
        }
    }

    @Test
    fun aStepPassesValuesOnAndFailuresAsFailures() {
        val done = Capture()
        // The steps take a Continuation of star type, hence the cast; a success value of 5 reaches
        // the captured continuation unchanged.
        SuspendAction(done as Continuation<*>).resumeWith(Result.success(5))
        assertEquals(Result.success<Any?>(5), done.result)

        val failed = Capture(CoroutineName("x"))
        val error = IllegalStateException("boom")
        // A failure is passed on as a failure, holding the very same exception instance.
        SuspendActionWithArg(failed as Continuation<*>, failed.context).resumeWith(Result.failure(error))
        assertSame(error, failed.result!!.exceptionOrNull())
    }

    @Test
    fun threadLocalElementsAreCountedFoundAndSwappedInAndOut() {
        val local = ThreadLocal<String?>()
        local.set("before")
        val element = ThreadLocalElement<String?>("inside", local)
        val context = CoroutineName("c") + element

        // The fold starts at 1 and ends at 2, so only the one ThreadLocalElement is counted and
        // the CoroutineName is not.
        assertEquals(2, context.fold(1, ThreadLocalFoldFunction.COUNT_ELEMENTS))
        assertSame(element, context.fold(null, ThreadLocalFoldFunction.FIND_THREAD_LOCAL))
        assertNull(CoroutineName("c").fold(null, ThreadLocalFoldFunction.FIND_THREAD_LOCAL))
        assertSame(element, context[element.key])
        // Removing the element's own key from the element leaves the empty context.
        assertSame(EmptyCoroutineContext, element.minusKey(element.key))

        // Collecting values installs the element's value on the thread and saves the previous one;
        // the snapshot holds one saved entry.
        val snapshot = context.fold(ThreadLocalSnapshot(context, 1), ThreadLocalFoldFunction.COLLECT_VALUES) as ThreadLocalSnapshot
        assertEquals("inside", local.get())
        assertEquals(1, snapshot.size)
        snapshot.restore()
        assertEquals("before", local.get())
        // Two elements over the same ThreadLocal share a key, so one replaces the other in a
        // context.
        assertTrue(ThreadLocalElement("other", local).key == element.key)
    }
}

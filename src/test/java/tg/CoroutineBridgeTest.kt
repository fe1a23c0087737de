/*
 * Calls C_2.z with several start numbers, dispatchers, blocks and mask values on one scope, and
 * checks when each block runs through the shared seen list. With start 4 the block has run before
 * the call returns. With start 0 on Unconfined it has run by the time its job is joined. With
 * start 2 it runs only once the job is started. C_2.j is then expected to cancel the scope's job.
 */
package tg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The shortened launch the app's Java suspend lambdas are started with: start mode and defaults mask. */
class CoroutineBridgeTest {
    @Test
    fun startNumberFourRunsAtOnceAndMaskedStartWaitsForDispatch() = runBlocking {
        val seen = mutableListOf<String>()
        // The scope gets a Job of its own, with no parent, so cancelling it at the end leaves
        // runBlocking's job running.
        val scope = CoroutineScope(coroutineContext + Job())
        val block: suspend CoroutineScope.() -> Unit = { seen += "undispatched" }
        C_2.z(scope, null, 4, block, 1)
        // UNDISPATCHED ran the block before launch returned.
        assertEquals(listOf("undispatched"), seen)
        val later: suspend CoroutineScope.() -> Unit = { seen += "default" }
        val job = C_2.z(scope, Dispatchers.Unconfined, 0, later, 2)
        job.join()
        assertEquals(listOf("undispatched", "default"), seen)
        val lazy: suspend CoroutineScope.() -> Unit = { seen += "lazy" }
        val lazyJob = C_2.z(scope, null, 2, lazy, 1)
        yield()
        assertFalse(lazyJob.isActive || lazyJob.isCompleted)
        lazyJob.start(); lazyJob.join()
        assertTrue("lazy" in seen)
        C_2.j(scope, null)
        assertTrue(scope.coroutineContext[Job]!!.isCancelled)
    }
}

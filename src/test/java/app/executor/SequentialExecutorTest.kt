/*
 * Checks that SequentialExecutor runs tasks from a four-thread pool one at a time and in
 * submission order, keeps going after a task throws, and returns its state to 1 once drained. It
 * also checks that WrappedRunnable swallows a throwing body and that DispatchExecutor runs work
 * once the main looper is idled.
 */
package app.executor

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The serial executor the camera work runs on: tasks run one at a time, in order, on a pool. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SequentialExecutorTest {
    @Test
    fun tasksRunInOrderOneAtATimeAndAFailureDoesNotStopTheRest() {
        val pool = Executors.newFixedThreadPool(4)
        val executor = SequentialExecutor(pool)
        val order = mutableListOf<Int>()
        // running counts tasks currently inside their bodies; any value above 1 means two tasks
        // overlapped. All access to it goes through the order lock.
        var running = 0
        var overlapped = false
        val done = CountDownLatch(1)
        for (i in 0 until 50) {
            executor.execute {
                synchronized(order) { if (++running > 1) overlapped = true }
                // Task 10 undoes its count and then throws, so it is missing from order, and tasks
                // 11 to 49 must still run.
                if (i == 10) {
                    synchronized(order) { running-- }
                    throw IllegalStateException("task $i")
                }
                synchronized(order) { order += i; running-- }
            }
        }
        // This task is queued after all 50, so the latch opening means the others have finished.
        executor.execute { done.countDown() }
        assertTrue(done.await(60, TimeUnit.SECONDS))
        pool.shutdown()
        assertEquals((0 until 50).filter { it != 10 }, order)
        assertTrue(!overlapped)
        // The worker goes back to idle just after the last task's body has run.
        val end = System.currentTimeMillis() + 60_000
        // The state can change after the latch opens, so this polls for up to 60 s in 5 ms steps
        // instead of asserting at once.
        while (executor.state != 1 && System.currentTimeMillis() < end) Thread.sleep(5)
        assertEquals(1, executor.state)
    }

    @Test
    fun wrappedTaskKindsAndMainExecutor() {
        var ran = 0
        WrappedRunnable({ ran++ }, 2).run()
        // The exception does not escape run, so ran stays at 1.
        WrappedRunnable({ throw IllegalStateException("logged, not thrown") }, 2).run()
        assertEquals(1, ran)
        DispatchExecutor(1).execute { ran++ }
        // The DispatchExecutor task runs only once the main looper is idled, which brings ran to
        // 2.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(2, ran)
    }
}

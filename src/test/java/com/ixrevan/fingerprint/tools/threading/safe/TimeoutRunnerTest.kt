/*
 * Tests runWithTimeout, which runs a block elsewhere and returns a Result, and run, imported as
 * runInBackground. A value comes back as success, a thrown failure comes back wrapped in
 * ExecutionException, and a block that overruns gives a SafeTimeoutException whose message names
 * where the block was stuck, after which its thread is interrupted. A nested call is logged once
 * as an error through Log2 and still runs. Errors collects those error messages, and resetLog
 * resets Log2 after each test.
 */
package com.ixrevan.fingerprint.tools.threading.safe

import android.app.Application
import com.ixrevan.fingerprint.tools.threading.run as runInBackground
import com.ixrevan.log.Log2
import com.ixrevan.log.LoggerType
import com.ixrevan.log.logger.Logger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeoutRunnerTest {

    /**
     * Keeps only error-level messages. The list is locked because logging may come from a pool
     * thread.
     */
    private class Errors : Logger {
        val messages = mutableListOf<String>()
        override fun v(tag: String?, msg: String, tr: Throwable?) {}
        override fun d(tag: String?, msg: String, tr: Throwable?) {}
        override fun i(tag: String?, msg: String, tr: Throwable?) {}
        override fun w(tag: String?, msg: String, tr: Throwable?) {}
        override fun e(tag: String?, msg: String, tr: Throwable?) {
            synchronized(messages) { messages += msg }
        }
    }

    @After
    fun resetLog() = Log2.reset()

    @Test
    fun blockResultAndFailureComeBack() {
        assertEquals(42, runWithTimeout { 42 }.getOrThrow())

        val failure = IllegalStateException("broken")
        // The failure is not returned as it is but wrapped, so callers read it from cause.
        val reported = runWithTimeout { throw failure }.exceptionOrNull() as ExecutionException
        assertEquals(failure, reported.cause)
    }

    @Test
    fun slowBlockTimesOutWithItsStackAndIsInterrupted() {
        val interrupted = CountDownLatch(1)

        // long enough for the pool thread to be in its sleep when the wait ends, even under load
        val result = runWithTimeout(timeoutMs = 2_000) {
            try {
                // Sleeps for 10 s against a 2 s timeout, so the wait always ends first.
                Thread.sleep(10_000)
            } catch (e: InterruptedException) {
                // The latch counts down only if the sleep is interrupted, which shows that the
                // timeout interrupts the pool thread.
                interrupted.countDown()
            }
        }

        val error = result.exceptionOrNull() as SafeTimeoutException
        // The message contains the stack of the stuck block, which is why Thread.sleep appears in
        // it.
        assertTrue(error.message.contains("Thread.sleep"))
        assertTrue(interrupted.await(60, TimeUnit.SECONDS))
    }

    @Test
    fun nestedUseIsReportedButStillRuns() {
        val errors = Errors()
        Log2.register(LoggerType.KIBANA, errors)

        val result = runWithTimeout { runWithTimeout { "inner" }.getOrThrow() }

        assertEquals("inner", result.getOrThrow())
        // Exactly one error is logged for the nested call, with this text.
        assertEquals(listOf("logIllegalSafeWithTimeoutUsage"), errors.messages)
        assertTrue(runWithTimeout { "plain" }.isSuccess)
        // The plain, non-nested call adds no message.
        assertEquals(1, errors.messages.size)
    }

    @Test
    fun backgroundRunIsOnlySubmitted() {
        val done = CountDownLatch(1)

        // The block throws, yet the result is success, because run reports only that the block was
        // submitted and not how it ended.
        assertTrue(runInBackground { done.countDown(); throw IllegalStateException("not reported") }.isSuccess)
        assertTrue(done.await(60, TimeUnit.SECONDS))
    }
}

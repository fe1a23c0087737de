/*
 * Tests how Log2 sends messages to loggers registered per type and to default loggers, how batched
 * lines wait until a flush, and how tags are cut to length. Recorder keeps one line per call, made
 * of the level letter, the tag and the message.
 */
package com.ixrevan.log

import android.app.Application
import com.ixrevan.log.logger.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Log2Test {

    private class Recorder : Logger {
        val lines = mutableListOf<String>()
        override fun v(tag: String?, msg: String, tr: Throwable?) { lines += "V $tag $msg" }
        override fun d(tag: String?, msg: String, tr: Throwable?) { lines += "D $tag $msg" }
        override fun i(tag: String?, msg: String, tr: Throwable?) { lines += "I $tag $msg" }
        override fun w(tag: String?, msg: String, tr: Throwable?) { lines += "W $tag $msg" }
        override fun e(tag: String?, msg: String, tr: Throwable?) { lines += "E $tag $msg" }
    }

    @After
    fun reset() = Log2.reset()

    @Test
    fun typedLoggerAlsoWritesToDefaultsOnce() {
        val remote = Recorder()
        val console = Recorder()
        // remote is registered as a default and twice more for the type, and console as a default
        // only.
        Log2.register(LoggerType.KIBANA, remote, addAsDefault = true)
        Log2.register(LoggerType.KIBANA, remote)
        Log2.register(LoggerType.KIBANA, console, addAsDefault = true)
        Log2.register(LoggerType.KIBANA, remote)

        Log2.logErrorToKibana("Upload", "failed")

        // A single line each shows that every logger gets the message once, however often it was
        // registered.
        assertEquals(listOf("E Upload failed"), remote.lines)
        assertEquals(listOf("E Upload failed"), console.lines)
    }

    @Test
    fun batchIsHeldUntilFlushed() {
        val console = Recorder()
        Log2.register(LoggerType.KIBANA, console, addAsDefault = true)
        // Lines from this batch wait until a flush, and their messages carry the batch name.
        val batch = Log2.getBatch("Geo")

        batch.d("Location", "fix")
        batch.w("Location", "mock")
        assertEquals(emptyList<String>(), console.lines)

        Log2.flush()
        // Both lines come out in order, with the tag unchanged and "[Geo]" put before the message.
        assertEquals(listOf("D Location [Geo] fix", "W Location [Geo] mock"), console.lines)
    }

    @Test
    fun tagsAreCutToTwentyThreeCharacters() {
        class AVeryLongClassNameForLogging
        // "AVeryLongClassNameForLogging" is cut to its first 23 characters.
        assertEquals("AVeryLongClassNameForLo", AVeryLongClassNameForLogging().TAG)
        // getLogTag gives the simple class name, which here is already shorter than the limit.
        assertEquals("Log2Test", getLogTag(this))
    }
}

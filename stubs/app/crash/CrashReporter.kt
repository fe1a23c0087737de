package app.crash

import android.util.Log
import java.util.Collections

/**
 * Stand-in for the crash-reporting service (a Crashlytics-like SDK that can't be had here): the
 * exceptions recorded are written to the log and kept in memory, in order.
 */
class CrashReporter private constructor() {
    private val recorded = Collections.synchronizedList(mutableListOf<Throwable>())

    fun recordException(error: Throwable) {
        Log.w("CrashReporter", "recorded", error)
        recorded.add(error)
    }

    fun record(error: Throwable) = recordException(error)

    /** The exceptions recorded so far. */
    fun recorded(): List<Throwable> = synchronized(recorded) { recorded.toList() }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}

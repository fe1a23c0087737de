package com.ixrevan.fingerprint.tools.threading.safe

import java.util.concurrent.TimeoutException

/**
 * Used instead of default [TimeoutException]
 * to include in the thread stacktrace from the execution thread.
 */
class SafeTimeoutException(
    /**
     * @see [TimeoutException]
     */
    cause: TimeoutException,

    /**
     * The stack trace from the execution thread.
     * May be null if unable to obtain a stack trace for the thread.
     */
    private val executionThreadStackTrace: List<StackTraceElement>?,
) : Exception(cause) {

    /**
     * Built on each read; a null execution thread stack trace appears as "null" in the text.
     */
    override val message: String
        get() = "The execution took too long to complete. " +
            "Original exception: $cause, " +
            "execution thread stacktrace: ${executionThreadStackTrace?.joinToString { it.toString() }}."
}

/*
 * Maps Android log priorities to one-letter names. The helpers send error or info entries through
 * getLogger, which combines the KIBANA logger with the registered defaults.
 */
package com.ixrevan.log

import android.util.Log

internal val levelNames = mapOf(
    Log.ERROR to "E",
    Log.WARN to "W",
    Log.DEBUG to "D",
    Log.INFO to "I",
    Log.VERBOSE to "V",
)

fun Log2.logErrorToKibana(
    tag: String,
    msg: String = "",
    throwable: Throwable? = null,
) {
    getLogger(LoggerType.KIBANA).e(tag, msg, throwable)
}

fun Log2.logInfoToKibana(
    tag: String,
    msg: String = "",
    throwable: Throwable? = null,
) {
    getLogger(LoggerType.KIBANA).i(tag, msg, throwable)
}

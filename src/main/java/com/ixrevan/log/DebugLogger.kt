package com.ixrevan.log

/**
 * Diagnostic output of the identity kit through [Log2], at verbose level.
 */
object DebugLogger {
    fun log(tag: String?, msg: String) {
        logging.DebugLogger.log(Log2, tag, msg)
    }
}

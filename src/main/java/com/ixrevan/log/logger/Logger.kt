package com.ixrevan.log.logger

/**
 * A log sink with the five Android levels. The throwable is optional.
 */
interface Logger {
    fun v(tag: String?, msg: String, tr: Throwable? = null)
    fun d(tag: String?, msg: String, tr: Throwable? = null)
    fun i(tag: String?, msg: String, tr: Throwable? = null)
    fun w(tag: String?, msg: String, tr: Throwable? = null)
    fun e(tag: String?, msg: String, tr: Throwable? = null)
}

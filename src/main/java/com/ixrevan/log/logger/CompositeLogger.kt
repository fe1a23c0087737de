/*
 * Fans each call out to the loggers in list order, passing tag, message and throwable unchanged.
 * With an empty list a call does nothing. An exception from one logger leaves forEach before later
 * loggers see that entry.
 */
package com.ixrevan.log.logger

/**
 * Sends every entry to each logger of the list, in list order.
 */
class CompositeLogger(private val loggers: List<Logger>) : Logger {
    override fun v(tag: String?, msg: String, tr: Throwable?) = loggers.forEach { it.v(tag, msg, tr) }
    override fun d(tag: String?, msg: String, tr: Throwable?) = loggers.forEach { it.d(tag, msg, tr) }
    override fun i(tag: String?, msg: String, tr: Throwable?) = loggers.forEach { it.i(tag, msg, tr) }
    override fun w(tag: String?, msg: String, tr: Throwable?) = loggers.forEach { it.w(tag, msg, tr) }
    override fun e(tag: String?, msg: String, tr: Throwable?) = loggers.forEach { it.e(tag, msg, tr) }
}

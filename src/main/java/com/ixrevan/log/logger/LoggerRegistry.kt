package com.ixrevan.log.logger

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the default loggers and forwards every entry to each of them. A logger is added once,
 * compared by identity.
 */
internal class LoggerRegistry : Logger {

    private val defaults = CopyOnWriteArrayList<Logger>()

    fun addDefault(logger: Logger) {
        if (defaults.none { it === logger }) {
            defaults.add(logger)
        }
    }

    fun defaultLoggers(): List<Logger> = defaults.toList()

    fun clear() {
        defaults.clear()
    }

    override fun v(tag: String?, msg: String, tr: Throwable?) = defaults.forEach { it.v(tag, msg, tr) }
    override fun d(tag: String?, msg: String, tr: Throwable?) = defaults.forEach { it.d(tag, msg, tr) }
    override fun i(tag: String?, msg: String, tr: Throwable?) = defaults.forEach { it.i(tag, msg, tr) }
    override fun w(tag: String?, msg: String, tr: Throwable?) = defaults.forEach { it.w(tag, msg, tr) }
    override fun e(tag: String?, msg: String, tr: Throwable?) = defaults.forEach { it.e(tag, msg, tr) }
}

/*
 * A process-wide logging front. The Logger methods forward to a LoggerRegistry. getLogger builds a
 * CompositeLogger from the registry's defaults plus the loggers registered for the requested
 * LoggerType values. Named batches are created lazily over the registry. Both reset and the
 * main-thread message posted by scheduleFlush ten seconds later wipe the batches, the registered
 * loggers and the registry.
 */
package com.ixrevan.log

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ixrevan.log.logger.BatchLogger
import com.ixrevan.log.logger.CompositeLogger
import com.ixrevan.log.logger.LogBatch
import com.ixrevan.log.logger.Logger
import com.ixrevan.log.logger.LoggerRegistry
import java.util.concurrent.ConcurrentHashMap
import logging.DebugLogger

object Log2 : Logger {

    private class ResetHandler : Handler(Looper.getMainLooper()) {

        /**
         * Only one pending reset exists at a time; calling again while a message waits keeps the
         * first deadline instead of extending it.
         */
        fun scheduleDelayed() {
            // If already scheduled and waiting - skip
            if (hasMessages(0)) return

            val msg = obtainMessage(0)
            sendMessageDelayed(msg, 1000 * 10) // 10 seconds to keep logger alive
        }

        fun cancelScheduled() {
            removeMessages(0)
        }

        override fun handleMessage(msg: Message) {
            // Runs on the main looper, so the state is cleared on the main thread whichever thread
            // did the scheduling.
            if (msg.what == 0) clearState()
        }
    }

    private val handler = ResetHandler()
    private var enabled = false
    private val delegate = LoggerRegistry()

    /**
     * Each batch is cleared before the map drops it; afterwards no LoggerType resolves until
     * register is called again.
     */
    private fun clearState() {
        batches.forEach { (_, v) -> v.clear() }
        batches.clear()
        loggers.clear()
        delegate.clear()
    }

    private val loggers: ConcurrentHashMap<LoggerType, Logger> = ConcurrentHashMap()
    private val batches: ConcurrentHashMap<String, LogBatch> = ConcurrentHashMap()

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun register(name: LoggerType, logger: Logger, addAsDefault: Boolean = false) {
        // Registering the same type again replaces the earlier logger; with addAsDefault the
        // logger also joins the registry's defaults, which every composite lists first.
        loggers[name] = logger
        if (addAsDefault) {
            delegate.addDefault(logger)
        }
    }

    fun scheduleFlush() {
        handler.scheduleDelayed()
    }

    override fun v(tag: String?, msg: String, tr: Throwable?) {
        delegate.v(tag, msg, tr)
    }

    override fun d(tag: String?, msg: String, tr: Throwable?) {
        delegate.d(tag, msg, tr)
    }

    override fun i(tag: String?, msg: String, tr: Throwable?) {
        delegate.i(tag, msg, tr)
    }

    override fun w(tag: String?, msg: String, tr: Throwable?) {
        delegate.w(tag, msg, tr)
    }

    override fun e(tag: String?, msg: String, tr: Throwable?) {
        delegate.e(tag, msg, tr)
    }

    fun reset() {
        handler.cancelScheduled()
        clearState()
    }

    fun flush() {
        batches.values.forEach { it.flush() }
    }

    fun getLogger(vararg loggerList: LoggerType): Logger {

        val loggerTypeList = loggerList.toList()

        return createCompositeLogger(loggerTypeList)
    }

    fun withTypes(vararg loggerList: LoggerType): Logger = getLogger(*loggerList)

    /**
     * Kotlin's getOrPut on a concurrent map may run the factory more than once under contention,
     * but only one batch is kept per name.
     */
    fun getBatch(name: String): LogBatch =
        batches.getOrPut(name) { BatchLogger(name, delegate) }

    internal fun resolveLoggers(loggerTypes: List<LoggerType>) =
        buildList {
            loggerTypes.forEach { loggerType ->
                val logger = loggers[loggerType]
                // Unregistered types are skipped with a debug message, so the list can be shorter
                // than the request or even empty.
                if (logger != null) add(logger) else {
                    DebugLogger.log(delegate, "L", "Failed to get logger for ${loggerType.name}")
                }
            }
        }

    private fun createCompositeLogger(loggerTypes: List<LoggerType>): Logger {
        val defaultLoggers = delegate.defaultLoggers()

        val loggers = buildList {
            addAll(defaultLoggers)
            // The identity check drops a typed logger that is already a default or is requested
            // twice, so one composite never delivers a message twice; defaults [A] with types
            // resolving to [A, B, B] give [A, B].
            resolveLoggers(loggerTypes).forEach { logger ->
                if (all { it !== logger }) add(logger)
            }
        }

        return CompositeLogger(loggers)
    }
}

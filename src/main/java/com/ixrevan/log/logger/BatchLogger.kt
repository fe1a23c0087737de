/*
 * Buffers log calls as entries tagged with an android.util.Log level. Each of the five level
 * methods appends under a lock on entries. flush replays the buffered entries to target at their
 * own level.
 */
package com.ixrevan.log.logger

import android.util.Log

/**
 * Collects entries under one batch name and hands them to [target] on [flush], oldest first. The
 * batch name leads each message.
 */
class BatchLogger(
    private val name: String,
    private val target: Logger,
) : LogBatch {

    /**
     * Level is stored as the Log constant, so one list keeps the order of calls across all five
     * levels.
     */
    private class Entry(val level: Int, val tag: String?, val msg: String, val tr: Throwable?)

    private val entries = ArrayList<Entry>()

    private fun add(level: Int, tag: String?, msg: String, tr: Throwable?) {
        synchronized(entries) { entries.add(Entry(level, tag, msg, tr)) }
    }

    override fun v(tag: String?, msg: String, tr: Throwable?) = add(Log.VERBOSE, tag, msg, tr)
    override fun d(tag: String?, msg: String, tr: Throwable?) = add(Log.DEBUG, tag, msg, tr)
    override fun i(tag: String?, msg: String, tr: Throwable?) = add(Log.INFO, tag, msg, tr)
    override fun w(tag: String?, msg: String, tr: Throwable?) = add(Log.WARN, tag, msg, tr)
    override fun e(tag: String?, msg: String, tr: Throwable?) = add(Log.ERROR, tag, msg, tr)

    override fun flush() {
        // The list is copied and emptied under the lock, and target is called outside it. Entries
        // logged during a flush wait for the next flush, and a slow target never blocks the adding
        // threads.
        val pending = synchronized(entries) { entries.toList().also { entries.clear() } }
        pending.forEach { entry ->
            val msg = "[$name] ${entry.msg}"
            // Levels come only from the five methods above, so the else branch receives Log.ERROR.
            when (entry.level) {
                Log.VERBOSE -> target.v(entry.tag, msg, entry.tr)
                Log.DEBUG -> target.d(entry.tag, msg, entry.tr)
                Log.INFO -> target.i(entry.tag, msg, entry.tr)
                Log.WARN -> target.w(entry.tag, msg, entry.tr)
                else -> target.e(entry.tag, msg, entry.tr)
            }
        }
    }

    override fun clear() {
        synchronized(entries) { entries.clear() }
    }
}

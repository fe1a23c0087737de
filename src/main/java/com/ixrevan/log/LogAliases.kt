package com.ixrevan.log

/**
 * The kit logs through [Log2] under several names.
 */
typealias Log = Log2
typealias AppLogger = Log2
typealias Logger = Log2

/** The log tag of the receiver (see [TAG]). */
val Any.logTag: String
    get() = TAG

fun Any.logTag(): String = TAG

@JvmName("logTagOf")
fun logTag(owner: Any): String = owner.TAG

@JvmName("logTagFor")
fun getLogTag(owner: Any): String = owner.TAG

val Any.tag: String
    get() = TAG

/**
 * Error with a message built only when called.
 */
inline fun com.ixrevan.log.logger.Logger.e(tag: String?, tr: Throwable?, message: () -> String) {
    e(tag, message(), tr)
}

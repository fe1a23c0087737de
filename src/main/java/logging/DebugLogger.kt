package logging

import com.ixrevan.log.logger.Logger

/**
 * Diagnostic output of the identity kit: [log] writes at verbose level, [d] at debug level.
 */
object DebugLogger {
    fun log(logger: Logger, tag: String?, msg: String) {
        logger.v(tag, msg)
    }

    fun d(logger: Logger, tag: String?, msg: String) {
        logger.d(tag, msg)
    }
}

/** Debug entry with a message built only when called. */
inline fun Logger.d(tag: String?, message: () -> String) {
    d(tag, message())
}

/** Warning with a message built only when called. */
inline fun Logger.w(tag: String?, message: () -> String) {
    w(tag, message())
}

fun Logger.log(tag: String?, msg: String) {
    DebugLogger.log(this, tag, msg)
}

/*
 * A per-thread flag that marks a thread as running a block for runWithTimeout. activate sets the
 * flag and clear removes it. isActive reads false when the flag is unset. logIllegalUsage reports
 * a nested call to the Kibana logger.
 */
package com.ixrevan.fingerprint.tools.threading.safe

import com.ixrevan.log.Log2
import com.ixrevan.log.logErrorToKibana

/**
 * Keeps track of whether safeWithTimeout is active.
 */
internal object TimeoutGuard {

    fun activate() {
        activeFlag.set(true)
    }

    fun clear() {
        activeFlag.remove()
    }

    fun isActive(): Boolean {
        return activeFlag.get() ?: false
    }

    fun logIllegalUsage() {
        Log2.logErrorToKibana(
            tag = "Safe",
            msg = "logIllegalSafeWithTimeoutUsage",
            throwable = IllegalStateException("logIllegalSafeWithTimeoutUsage"),
        )
    }

    private val activeFlag = ThreadLocal<Boolean>()
}

/*
 * Runs the block on the background executor and waits up to timeoutMs for its value. A timeout
 * becomes a SafeTimeoutException that carries the worker thread's stack. On any failure the future
 * is cancelled and the failure is returned.
 */
package com.ixrevan.fingerprint.tools.threading.safe

import com.ixrevan.fingerprint.tools.threading.BackgroundExecutor
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

internal fun <T> runWithTimeout(
    timeoutMs: Long = 1000,
    block: () -> T,
): Result<T> {
    val executionThread = AtomicReference<Thread?>(null)
    val watchDog = TimeoutGuard
    // A call from inside another guarded block is only logged; execution still goes ahead.
    if (watchDog.isActive()) {
        watchDog.logIllegalUsage()
    }

    return runCatching {
        BackgroundExecutor.executor().submit(Callable {
            TimeoutGuard.activate()
            // Recorded so that a timeout can capture where the worker is stuck; it stays null if
            // the task has not started yet.
            executionThread.set(Thread.currentThread())
            try {
                block.invoke()
            } finally {
                TimeoutGuard.clear()
            }
        })
    }.fold(
        onSuccess = { future ->
            runCatching { future.get(timeoutMs, TimeUnit.MILLISECONDS) }
                .recoverCatching { exception ->
                    if (exception !is TimeoutException) {
                        throw exception
                    }
                    // Attach the stack trace of the thread that was running the block
                    throw SafeTimeoutException(exception, executionThread.get()?.stackTrace?.toList())
                }
                .onFailure {
                    try {
                        // Interrupts the worker if it is still running; errors from cancel are
                        // swallowed so that the original failure is returned.
                        future.cancel(true)
                    } catch (ignored: Throwable) {
                    }
                }
        },
        onFailure = { failure -> Result.failure(failure) },
    )
}

/*
 * Submits the block to the background executor; the returned Result reports only the submission,
 * not how the block turned out.
 */
package com.ixrevan.fingerprint.tools.threading

fun run(block: () -> Unit): Result<Unit> = runCatching {
    BackgroundExecutor.executor().submit(Runnable { block.invoke() })
}

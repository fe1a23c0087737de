/*
 * Optionally waits the given number of milliseconds, then hands the action to the view model's
 * stateSource through invokeWithCoroutine. A null delay runs the action at once, and a zero or
 * negative delay does not wait either.
 */
package app.lifecycle.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedCollectCoroutine(
    private val `$delayMillis`: Long?,
    private val `this$0`: BaseActionViewModel,
    private val `$action`: Function1<*, *>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (this.`$delayMillis` != null) {
            delay(this.`$delayMillis`)
        }
        this.`this$0`.stateSource.invokeWithCoroutine(this.`$action`)
    }
}

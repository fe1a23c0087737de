/*
 * Runs the action once for each value the string flow emits and discards the value itself. It
 * suspends until the flow completes or the coroutine is cancelled.
 */
package app.lifecycle.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class CollectFlowCoroutine(
    private val `$this_collectWhenStarted`: Flow<String>,
    private val `$action`: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.`$this_collectWhenStarted`.collect { this.`$action`() }
    }
}

/*
 * Collects the view model's stateFlow only while the lifecycle is at least STARTED, handing each
 * value to an ActionCollector built around the two-argument action. Collection is cancelled when
 * the lifecycle drops below STARTED and starts again when it returns.
 */
package app.lifecycle.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.flow.ActionCollector
import app.screen.ScreenViewModel
import kotlinx.coroutines.CoroutineScope

internal class CollectLifecycleCoroutine(
    private val `this$0`: ScreenViewModel,
    private val `$lifecycle`: Lifecycle,
    private val `$action`: (Any?, Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.`this$0`.stateFlow.flowWithLifecycle(
            this.`$lifecycle`,
            Lifecycle.State.STARTED
        ).collect(ActionCollector(28, this.`$action`))
    }
}

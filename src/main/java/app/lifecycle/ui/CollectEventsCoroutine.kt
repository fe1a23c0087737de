package app.lifecycle.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The effect of ButtonsKt.CollectEvents: hands each event the view model queues to [onEvent]
 * (a suspending `(event) -> Any?`) while the lifecycle is at least started.
 */
class CollectEventsCoroutine(
    private val viewModel: BaseActionViewModel,
    private val lifecycle: Lifecycle,
    private val onEvent: Function2<*, *, *>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val handler = onEvent as suspend (Any?) -> Any?
        viewModel.stateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { handler(it) }
    }
}

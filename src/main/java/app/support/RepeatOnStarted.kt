/*
 * Uses repeatOnLifecycle to start a fresh ChatSessionStarter, built from the given flow and state
 * flow, each time the owner reaches STARTED. It cancels that run when the owner drops below
 * STARTED and suspends until the owner is destroyed.
 */
package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("UNCHECKED_CAST")
class RepeatOnStarted(
    private val owner: LifecycleOwner,
    private val flow: Flow<*>,
    private val stateFlow: MutableStateFlow<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, ChatSessionStarter(null, flow, stateFlow) as suspend CoroutineScope.() -> Unit)
    }
}

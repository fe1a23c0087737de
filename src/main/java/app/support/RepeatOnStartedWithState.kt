/*
 * Works like RepeatOnStarted but runs LaunchChatJobs, built from the given flow and state flow. It
 * restarts the jobs each time the owner reaches STARTED and cancels them when the owner drops
 * below that state.
 */
package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("UNCHECKED_CAST")
class RepeatOnStartedWithState(
    private val owner: LifecycleOwner,
    private val flow: Flow<*>,
    private val stateFlow: MutableStateFlow<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, LaunchChatJobs(null, flow, stateFlow) as suspend CoroutineScope.() -> Unit)
    }
}

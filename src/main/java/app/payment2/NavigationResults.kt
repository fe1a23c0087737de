package app.payment2

import androidx.lifecycle.SavedStateHandle
import app.ui.selectors.HomeResultType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Results handed back to a screen through the saved state of its back stack entry. */
object NavigationResults {
    /**
     * Runs [handler] (value, continuation) in [scope] with each result stored under [type] in
     * [savedState], once per result: a handled result is cleared (set to null, so that the flow
     * followed here stays and later results of the key come in too).
     */
    @JvmStatic
    fun launchInScope(savedState: SavedStateHandle, type: HomeResultType, scope: CoroutineScope, handler: Function2<Any?, Continuation<Any?>, Any?>): Job =
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val suspending = handler as suspend (Any?) -> Any?
            savedState.getStateFlow<Any?>(type.name, null).collect { value ->
                if (value != null) {
                    savedState[type.name] = null
                    suspending(value)
                }
            }
        }
}

/*
 * Given a pointer input scope, passes a StateAction built from it and the stored PlaybackCallback
 * to CoroutineBuilders.coroutineScope.
 */
package app.flow.collectors

import androidx.compose.ui.input.pointer.PointerInputScope
import app.dispatch.PlaybackCallback
import app.dispatch.StateAction
import coroutines.CoroutineBuilders

class StateCollector(val callback: PlaybackCallback) {

    suspend operator fun invoke(scope: PointerInputScope) {
        CoroutineBuilders.coroutineScope(StateAction(scope, callback, null))
    }
}

/*
 * Runs gesture detection on an input session, passing the detector the mutable state and the
 * transform wrapped together in a StateBlock.
 */
package app.map.ui

import androidx.compose.runtime.MutableState
import app.dispatch.StateBlock
import app.ui.input.InputSession
import ui.scroll.InputSessionHandle

class ResultCollector(
    private val flow: MutableState<Any?>,
    private val transform: (Any?) -> Any?,
) {

    suspend fun collect(session: InputSession) {
        InputSessionHandle.detectGestures(session, null, StateBlock(flow, transform, 4), 7)
    }
}

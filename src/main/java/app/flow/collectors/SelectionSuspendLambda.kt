/*
 * Waits for the first pointer down and routes it. A precise pointer with the primary button
 * pressed and no consumed change starts mouse selection. A non-precise pointer starts touch
 * selection. A precise press that fails the button or consumption check starts neither.
 */
package app.flow.collectors

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.isPrimaryPressed
import app.dispatch5.Dispatcher
import app.text.DragObserver
import app.ui2.SelectionGestures

/**
 * Suspend lambda that waits for a pointer down and starts a mouse or a touch selection.
 */
class SelectionSuspendLambda(
    private val source: Dispatcher,
    private val session: ClickCounter,
    private val scope: DragObserver,
) : suspend (AwaitPointerEventScope) -> Unit {

    override suspend fun invoke(pointerScope: AwaitPointerEventScope) {
        val event = SelectionGestures.awaitDown(pointerScope)
        if (SelectionGestures.isPrecise(event) && event.buttons.isPrimaryPressed) {
            val changes = event.changes
            val size = changes.size
            var anyConsumed = false
            var i = 0
            // The loop stops at the first consumed change. A single consumed change is enough to
            // rule out mouse selection.
            while (i < size) {
                if (changes[i].isConsumed) {
                    anyConsumed = true
                    break
                }
                i++
            }
            if (!anyConsumed) {
                SelectionGestures.mouseSelection(pointerScope, source, session, event)
                return
            }
        }
        if (!SelectionGestures.isPrecise(event)) {
            SelectionGestures.touchSelection(pointerScope, scope, event)
        }
    }
}

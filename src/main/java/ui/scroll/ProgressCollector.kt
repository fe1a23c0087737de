/*
 * Follows one pointer through a gesture, reading every event in the Main pass and then the Final
 * pass. Tracking ends once all changes satisfy m_2.c, a change is consumed or leaves bounds, or no
 * pressed pointer is left. The two refs are shared with the caller: currentChange is the pointer
 * being followed, and initialChange gets its latest change.
 */
package ui.scroll

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.util.fastFirstOrNull
import kotlin.jvm.internal.Ref
import n1.m_2

class ProgressCollector(
    private val currentChange: Ref.ObjectRef<PointerInputChange>,
    private val initialChange: Ref.ObjectRef<PointerInputChange?>,
) {
    suspend fun AwaitPointerEventScope.run() {
        var end = false

        // Setting end does not exit the loop at once, so the Final-pass read and the pointer
        // hand-off still run for that event.
        while (!end) {
            val mainEvent = awaitPointerEvent(PointerEventPass.Main)

            if (mainEvent.changes.fastAll { m_2.c(it) }) {
                end = true
            }

            if (mainEvent.changes.fastAny {
                    it.isConsumed || it.isOutOfBounds(size, extendedTouchPadding)
                }) {
                end = true
            }

            val finalEvent = awaitPointerEvent(PointerEventPass.Final)
            if (finalEvent.changes.fastAny { it.isConsumed }) {
                end = true
            }

            if (isPointerUp(mainEvent, currentChange.element.id)) {
                // The tracked pointer was lifted: continue with another pressed one, if any.
                val pressed = mainEvent.changes.fastFirstOrNull { it.pressed }
                if (pressed != null) {
                    // With pointers 1 and 2 down and pointer 1 lifting, both refs switch to
                    // pointer 2's change.
                    currentChange.element = pressed
                    initialChange.element = pressed
                } else {
                    end = true
                }
            } else {
                // This becomes null if the followed pointer is absent from the event.
                initialChange.element = mainEvent.changes.fastFirstOrNull {
                    it.id == currentChange.element.id
                }
            }
        }
    }
}

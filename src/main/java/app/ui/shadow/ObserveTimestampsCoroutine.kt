/*
 * Loops over pointer events in the Initial pass, before descendants see them, until the coroutine
 * is cancelled. The shared ref holds the tracked pointer id, or -1 when no pointer is tracked.
 */
package app.ui.shadow

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.jvm.internal.Ref

// Tracks the first pressed pointer and consumes the changes of every other pointer while it is down.
fun ObserveTimestampsCoroutine(lastTimestamp: Ref.LongRef): suspend AwaitPointerEventScope.() -> Unit = {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        for (timestamp in event.changes) {
            val pressed = timestamp.pressed
            val id = timestamp.id.value
            if (pressed && lastTimestamp.element == -1L) {
                lastTimestamp.element = id
                continue
            }
            if (!pressed && lastTimestamp.element == id) {
                lastTimestamp.element = -1L
                continue
            }
            val tracked = lastTimestamp.element
            // Example: pointer 3 goes down first and is tracked. While it stays down, pointer 5's
            // changes are consumed. When pointer 3 lifts, the ref returns to -1.
            if (id != tracked && tracked != -1L) {
                timestamp.consume()
            }
        }
    }
}

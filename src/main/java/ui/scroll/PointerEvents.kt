package ui.scroll

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerId

/** Whether the pointer [pointerId] is up in [event]: lifted, or not part of the event any more. */
fun isPointerUp(event: PointerEvent, pointerId: PointerId): Boolean =
    event.changes.firstOrNull { it.id == pointerId }?.pressed != true

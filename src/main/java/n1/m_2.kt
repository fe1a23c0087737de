package n1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp

/** Pointer input functions under the shortened names the rebuilt code calls. */
object m_2 {
    /** Whether the pointer of [change] was just lifted (changedToUp). */
    @JvmStatic
    fun c(change: PointerInputChange): Boolean = change.changedToUp()

    /** Whether two pointer event types are the same (1 press, 2 release, 3 move, ...). */
    @JvmStatic
    fun d(type: Int, other: Int): Boolean = type == other

    /**
     * How far the pointer of [change] moved since the last event; nothing when the change was
     * consumed, unless [ignoreConsumed].
     */
    @JvmStatic
    fun h(change: PointerInputChange, ignoreConsumed: Boolean): Offset =
        if (!ignoreConsumed && change.isConsumed) Offset.Zero else change.position - change.previousPosition
}

package app.ui.shadow

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

class TimestampCollectorCoroutine() : suspend (PointerInputScope) -> Unit {
    /** The form the rebuilt Java code makes it in: a suspend lambda's arity and completion, both unused. */
    @Suppress("UNUSED_PARAMETER")
    constructor(arity: Int, completion: kotlin.coroutines.Continuation<*>?) : this()

    override suspend fun invoke(scope: PointerInputScope) {
        val lastTimestamp = Ref.LongRef()
        // Starts at -1 so the first press is tracked; the ref is shared with the loop for its
        // whole life.
        lastTimestamp.element = -1L
        scope.awaitPointerEventScope(ObserveTimestampsCoroutine(lastTimestamp))
    }
}

package app.ui.shadow

import androidx.compose.ui.input.pointer.PointerInputScope

class CollectFlowCoroutine() : suspend (PointerInputScope) -> Unit {
    /** The form the rebuilt Java code makes it in: a suspend lambda's arity and completion, both unused. */
    @Suppress("UNUSED_PARAMETER")
    constructor(arity: Int, completion: kotlin.coroutines.Continuation<*>?) : this()

    override suspend fun invoke(scope: PointerInputScope) {
        // Runs the release wait once per invocation of this pointer input block.
        scope.awaitPointerEventScope(CollectSettingsCoroutine())
    }
}

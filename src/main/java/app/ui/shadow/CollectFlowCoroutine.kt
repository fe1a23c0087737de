package app.ui.shadow

import androidx.compose.ui.input.pointer.PointerInputScope

class CollectFlowCoroutine : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // Runs the release wait once per invocation of this pointer input block.
        scope.awaitPointerEventScope(CollectSettingsCoroutine())
    }
}

package app.ui.compose2

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The horizontal offset of a page during a switch of [state]: [kind] 0 is the page coming in
 * (from one width away to its place), 1 the page being left (from its place to one width away on
 * the other side). Read at draw time, so a running switch redraws without recomposing.
 */
class DrawOffsetLambda(private val state: PageSwitchState, private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val progress = state.progress.value
        val width = scope.size.width * state.direction
        scope.translationX = if (kind == 0) (1f - progress) * width else -progress * width
    }
}

/*
 * Re-runs LayoutHelpers.drawContent with the arguments captured at construction, as a callback
 * that takes a Composer and an int. Only the Composer and the stored flags change between calls.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui2.LayoutHelpers

/**
 * Restart lambda that calls LayoutHelpers.drawContent again with the captured arguments.
 */
private class ComposableWrapper(
    private val onAction: () -> Unit,
    private val content: ComposableLambda,
    private val modifier: Modifier,
    private val leadingSlot: (Composer, Int) -> Unit,
    private val trailingSlot: (Composer, Int) -> Unit,
    private val colors: Shape,
    private val containerColor: Long,
    private val contentColor: Long,
    private val textStyle: Any,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    /**
     * Bit 0 is set on the stored flags before they pass through updateChangedFlags. The incoming
     * p2 is ignored, and the Composer comes from p1.
     */
    override fun invoke(p1: Composer, p2: Int) {
        LayoutHelpers.drawContent(
            onAction,
            content,
            modifier,
            leadingSlot,
            trailingSlot,
            colors,
            containerColor,
            contentColor,
            textStyle,
            p1,
            updateChangedFlags(changedFlags or 1)
        )
    }
}

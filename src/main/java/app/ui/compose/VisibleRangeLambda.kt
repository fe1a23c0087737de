/*
 * Measures one child with constraints offset vertically by twice the rounded spacing. It then
 * reports a layout that keeps the child's width, takes that padding off its height, and defers
 * placement to LayoutLambda.
 */
package app.ui.compose

import app.ui.layout.LayoutChild
import app.ui.layout.LayoutScope
import app.ui.measure.ConstraintMath
import app.ui.unit.SizeConstraints

class VisibleRangeLambda(private val spacing: Float) : (LayoutScope, LayoutChild, SizeConstraints) -> Any? {
    override fun invoke(p1: LayoutScope, p2: LayoutChild, p3: SizeConstraints): Any? {
        val scope = p1
        val measurable = p2
        val constraints = p3.value
        val spacingPx = scope.roundToPx(spacing)
        val verticalPadding = spacingPx * 2
        val constraints2 = measurable.measure(
            ConstraintMath.offset(
                0,
                verticalPadding,
                constraints,
            ),
        )
        // If roundToPx gives 16, the padding is 32, so a child 132 pixels tall yields a layout 100
        // pixels tall.
        val visibleHeight = constraints2.height - verticalPadding
        val visibleWidth = constraints2.width
        return scope.layout(visibleWidth, visibleHeight, emptyMap(), LayoutLambda(constraints2, spacingPx, 0))
    }
}

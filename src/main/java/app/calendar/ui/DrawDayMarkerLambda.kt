package app.calendar.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Fills the left half of the cell for a start marker, the right half otherwise. */
internal class DrawDayMarkerLambda(
    private val isStart: Boolean,
    private val color: Color,
) : Function1<DrawScope, Unit> {

    override fun invoke(p1: DrawScope) {
    // A start marker covers the left half; otherwise drawing begins at the horizontal midpoint.
    val topLeft = if (isStart) Offset(0f, 0f) else Offset(p1.size.width / 2, 0f)
    // For a 40 by 40 cell this is a 20 by 40 rectangle.
    val halfSize = Size(p1.size.width / 2, p1.size.height)
    p1.drawRect(
        color = color,
        topLeft = topLeft,
        size = halfSize
    )
}
}

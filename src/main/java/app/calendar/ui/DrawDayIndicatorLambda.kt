package app.calendar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Draws the day marker with the given color and side. */
private class DrawDayIndicatorLambda(
    private val color: Color,
    private val filled: Boolean,
    @Suppress("unused") private val flags: Int,
) {

    /**
     * The flags value is stored but never read when drawing.
     */
    @Composable
    operator fun invoke() {
        drawDayMarker(color, filled)
    }
}

package app.ui.compose

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Places the lines measured by [FlowRowMeasurePolicy]: line i at the height lineOffsets[i], its
 * children side by side with [spacing] between them, packed against the end of [width].
 */
class FlowRowLayoutLines(
    private val lines: List<List<Placeable>>,
    private val density: Density,
    private val spacing: Dp,
    private val width: Int,
    private val lineOffsets: List<Int>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val gap = with(density) { spacing.roundToPx() }
        lines.forEachIndexed { index, line ->
            val lineWidth = line.sumOf { it.width } + gap * (line.size - 1).coerceAtLeast(0)
            var x = width - lineWidth
            for (placeable in line) {
                with(scope) { placeable.place(x, lineOffsets[index]) }
                x += placeable.width + gap
            }
        }
    }
}

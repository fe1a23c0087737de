/*
 * Measures children left to right and wraps them into rows no wider than the incoming maximum
 * width. Each child is measured once and appended to the current row. A row is closed when the
 * next child plus spacing would overflow, and closed rows are stored with their vertical offsets.
 * The final size comes from the widest row and the summed row heights, and placement is left to
 * FlowRowLayoutLines.
 */
package app.ui.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

class FlowRowMeasurePolicy(
    private val horizontalSpacing: Dp,
    private val verticalSpacing: Dp
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val lines = ArrayList<List<Placeable>>()
        val lineHeights = ArrayList<Int>()
        val lineOffsets = ArrayList<Int>()
        val maxLineWidth = Ref.IntRef()
        val totalHeight = Ref.IntRef()
        val currentLine = ArrayList<Placeable>()
        val currentLineWidth = Ref.IntRef()
        val currentLineHeight = Ref.IntRef()

        // Closes the current line: stores it with its height and vertical offset and tracks the widest line.
        fun finishLine() {
            // Vertical spacing goes before every row except the first. With 8px spacing and rows
            // 20px and 30px high, the offsets are 0 and 28 and the total height is 58.
            if (lines.isNotEmpty()) {
                totalHeight.element = verticalSpacing.roundToPx() + totalHeight.element
            }
            // Each finished line is appended, so lines stay in measuring order
            // together with lineHeights and lineOffsets.
            lines.add(currentLine.toList())
            lineHeights.add(currentLineHeight.element)
            lineOffsets.add(totalHeight.element)
            totalHeight.element += currentLineHeight.element
            maxLineWidth.element = maxOf(maxLineWidth.element, currentLineWidth.element)
            currentLine.clear()
            currentLineWidth.element = 0
            currentLineHeight.element = 0
        }

        // Children get only the parent's maximum width as a bound, with zero minimum size and
        // unbounded height.
        val childConstraints = Constraints(maxWidth = constraints.maxWidth)
        val count = measurables.size
        for (index in 0 until count) {
            val placeable = measurables[index].measure(childConstraints)
            // A row wraps only if it already holds a child. With a 100px maximum, 8px spacing and
            // 60px already used, a 40px child needs 108px and starts a new row. A child wider than
            // 100px placed on an empty row stays there.
            if (currentLine.isNotEmpty() &&
                horizontalSpacing.roundToPx() + currentLineWidth.element + placeable.width > constraints.maxWidth
            ) {
                finishLine()
            }
            if (currentLine.isNotEmpty()) {
                currentLineWidth.element = horizontalSpacing.roundToPx() + currentLineWidth.element
            }

            currentLine.add(placeable)

            currentLineWidth.element = currentLineWidth.element + placeable.width
            currentLineHeight.element = maxOf(currentLineHeight.element, placeable.height)
        }
        // Flushes the last row. With no children no row is stored, and the height falls back to
        // minHeight.
        if (currentLine.isNotEmpty()) {
            finishLine()
        }
        // A bounded maximum width is used as is. When it is unbounded, the widest row sets the
        // width, but never below minWidth.
        val width = if (constraints.maxWidth != Int.MAX_VALUE) constraints.maxWidth else maxOf(maxLineWidth.element, constraints.minWidth)
        val height = maxOf(totalHeight.element, constraints.minHeight)
        return layout(width, height, emptyMap(), FlowRowLayoutLines(lines, this, horizontalSpacing, width, lineOffsets))
    }
}

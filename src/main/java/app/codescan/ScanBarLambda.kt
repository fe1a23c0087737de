/*
 * Composable wrapper that draws rotated arrows at width dp, tinted by seed read as a packed color
 * value.
 */
package app.codescan

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui2.drawRotatedArrows

class ScanBarLambda(
    private val width: Float,
    private val seed: Long,
    private val changedFlags: Int
) {
    @Composable
    fun invoke() {
        drawRotatedArrows(width.dp, Color(seed.toULong()))
    }
}

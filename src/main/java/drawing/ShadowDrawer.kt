package drawing

import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp

/**
 * Draws a soft shadow behind a rounded shape: [radius] blur in dp, offset by ([dx], [dy]) dp,
 * [color] at [alpha]. The shape is a pill (corners of half the height).
 */
class ShadowDrawer(
    private val radius: Int,
    private val dx: Int,
    private val dy: Int,
    private val alpha: Float,
    private val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val paint = Paint().apply {
            isAntiAlias = true
            color = android.graphics.Color.TRANSPARENT
            setShadowLayer(radius.dp.toPx(), dx.dp.toPx(), dy.dp.toPx(), this@ShadowDrawer.color.copy(alpha = this@ShadowDrawer.alpha).toArgb())
        }
        drawIntoCanvas {
            val corner = size.height / 2
            it.nativeCanvas.drawRoundRect(0f, 0f, size.width, size.height, corner, corner, paint)
        }
    }
}

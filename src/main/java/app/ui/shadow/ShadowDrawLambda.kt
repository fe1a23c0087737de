/*
 * Draws only a drop shadow. A zero-radius rectangle is painted with a transparent fill whose
 * shadow layer uses shadowColor at shadowAlpha, so only the blurred shadow is visible.
 */
package app.ui.shadow

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

class ShadowDrawLambda(
    val shadowRadius: Dp,
    val shadowOffsetX: Dp,
    val shadowOffsetY: Dp,
    val shadowAlpha: Float,
    val shadowColor: Color
) : Lambda<Unit>(1), Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val canvas = drawScope.drawContext.canvas
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.color = Color.Transparent.toArgb()

        with(drawScope) {
            // The rectangle starts at the vertical shadow offset
            val top = shadowOffsetY.toPx()

            frameworkPaint.setShadowLayer(
                shadowRadius.toPx(),
                shadowOffsetX.toPx(),
                top,
                shadowColor.copy(alpha = shadowAlpha).toArgb(),
              )
            // Spans the full width and stops 8 dp above the bottom. For example, at density 2 with
            // a 4 dp offset and a 100 px height, it runs from 8 px to 84 px.
            canvas.drawRoundRect(0.0f, shadowOffsetY.toPx(), size.width, size.height - 8.dp.toPx(), 0.0f, 0.0f, paint)
        }
    }
}

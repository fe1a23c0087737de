package modifiers

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp

/** Keeps the content clear of the status and navigation bars (and a display cut-out). */
fun Modifier.screenInsetsPadding(): Modifier = safeDrawingPadding()

/** Takes every touch on the element, so nothing under it reacts. */
fun Modifier.consumePointerEvents(): Modifier = pointerInput(Unit) {
    awaitPointerEventScope {
        while (true) {
            awaitPointerEvent().changes.forEach { it.consume() }
        }
    }
}

/** A soft shadow of [radius] around the element, drawn behind it. */
fun softShadow(radius: Dp, color: Color = Color.Black.copy(alpha = 0.12f)): Modifier = Modifier.drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.color = Color.Transparent.toArgb()
        frameworkPaint.setShadowLayer(radius.toPx(), 0f, 0f, color.toArgb())
        canvas.drawRect(0f, 0f, size.width, size.height, paint)
    }
}

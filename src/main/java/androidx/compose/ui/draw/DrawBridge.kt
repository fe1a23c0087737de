package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draw modifiers under the shortened names the rebuilt code calls. */
object a_2 {
    /** Modifier.drawBehind(onDraw). */
    @JvmStatic
    fun a(modifier: Modifier, onDraw: Function1<DrawScope, Unit>): Modifier = modifier.drawBehind(onDraw)
}

/*
 * Composes a content slot with padding only at the bottom, the amount being padding in dp, passing
 * the current composer and zero flags.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

class BodyLambda(
    val content: T0.a_2,
    val padding: Float,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as Composer
        val changed = (p2 as Number).toInt()
        // When the flags masked with 0x0b equal 2 and the composer is skipping, the earlier output
        // is kept and content is not called.
        if ((changed and 0x000b) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Only the bottom side is padded; the other sides keep their defaults.
            val padByBottom = PaddingValues(bottom = Dp(padding))
            content.invoke(
                padByBottom,
                p1,
                0
            )
        }
        return Unit
    }
}

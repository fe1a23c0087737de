package app.lambda

import androidx.compose.ui.graphics.Color

/**
 * Compose's Color companion under the shortened name the rebuilt Kotlin screens import: named
 * colours ([b] black, [f] white, [k] transparent) and [c], a colour with another alpha.
 */
object s_2 {
    val b: Color get() = Color.Black
    val f: Color get() = Color.White
    val k: Color get() = Color.Transparent

    fun c(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
}

@file:Suppress("DEPRECATION_ERROR")

package app.ride.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The container of a disabled filled button. */
val DisabledButtonColor = Color(0xFFBDBDBD)

/** The border and text of an outlined button. */
val OutlineColor = Color(0xFF8A8A8F)

/** A ripple that does not show: for buttons whose ripple is turned off. */
object NoRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color.Transparent

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0f, 0f, 0f, 0f)
}

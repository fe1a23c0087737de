package app.ui2

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable

/** Alphas of content in its states (material's ContentAlpha). */
object ColorProvider {
    /** The alpha of disabled content. */
    @Composable
    fun disabledAlpha(): Float = ContentAlpha.disabled
}

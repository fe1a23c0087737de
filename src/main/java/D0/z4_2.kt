@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package D0

import androidx.compose.material.LocalTypography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/** Material's typography local and helper under the shortened names the rebuilt code uses. */
object z4_2 {
    /** LocalTypography: the material Typography of the screen. */
    @JvmField
    val b: ProvidableCompositionLocal<*> = LocalTypography

    /** [style] with [fontFamily] where it has none of its own. */
    @JvmStatic
    fun a(style: TextStyle, fontFamily: FontFamily): TextStyle =
        if (style.fontFamily != null) style else style.copy(fontFamily = fontFamily)
}

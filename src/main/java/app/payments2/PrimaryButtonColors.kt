/*
 * A Parcelable set of ARGB color ints for a primary button, with light and dark presets built from
 * ThemeDefaults' primary button style. Each color is converted with toArgb, so the values are
 * plain ints that can be parceled.
 */
package app.payments2

import android.os.Parcelable
import androidx.compose.ui.graphics.toArgb
import kotlinx.parcelize.Parcelize
import theme.ThemeDefaults

@Parcelize
data class PrimaryButtonColors(
    val background: Int?,
    val onBackground: Int,
    val border: Int,
    val successBackgroundColor: Int,
    val onSuccessBackgroundColor: Int,
) : Parcelable {
    companion object {
        @JvmField
        val LIGHT = ThemeDefaults.primaryButtonStyle.colorsLight.let {
            PrimaryButtonColors(
                background = null,
                onBackground = it.onBackground.toArgb(),
                border = it.border.toArgb(),
                successBackgroundColor = it.successBackground.toArgb(),
                onSuccessBackgroundColor = it.onBackground.toArgb(),
            )
        }

        /**
         * Same mapping as LIGHT, but taken from colorsDark.
         */
        @JvmField
        val DARK = ThemeDefaults.primaryButtonStyle.colorsDark.let {
            PrimaryButtonColors(
                background = null,
                onBackground = it.onBackground.toArgb(),
                border = it.border.toArgb(),
                successBackgroundColor = it.successBackground.toArgb(),
                onSuccessBackgroundColor = it.onBackground.toArgb(),
            )
        }
    }
}

/*
 * Follows the same steps as SetNavigationBarColor, but for the status bar and with no
 * contrast-enforcement step. It sets the icon appearance on the host Activity's window, then the
 * color, which the resolver maps first when dark icons were requested but not applied.
 */
package app.lifecycle.ui

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat as InsetsControllerCompat

class SetStatusBarColor(
    private val `$view`: View,
    private val `$useDarkIcons`: Boolean,
    private val `$simpleColorResolver`: (Color) -> Color,
    private val `$color`: Long
) : () -> Unit {
    override operator fun invoke() {
        val window: Window? = (this.`$view`.context as Activity).window
        val insetsControllerCompat: InsetsControllerCompat = InsetsControllerCompat(
            window!!,
            this.`$view`
        )
        // This is set before the color so the check below can see whether the light appearance was
        // actually applied.
        insetsControllerCompat.isAppearanceLightStatusBars = this.`$useDarkIcons`
        if (window != null) {
            var navBarColor: Long = this.`$color`
            // Dark icons were requested but could not be applied, so the color is adjusted instead.
            if (this.`$useDarkIcons` &&
                !insetsControllerCompat.isAppearanceLightStatusBars
            ) {
                navBarColor = this.`$simpleColorResolver`.invoke(Color(navBarColor.toULong())).value.toLong()
            }
            // toArgb turns the Compose color into the 32-bit ARGB int that the window expects.
            window.statusBarColor = Color(navBarColor.toULong()).toArgb()
        }
    }
}

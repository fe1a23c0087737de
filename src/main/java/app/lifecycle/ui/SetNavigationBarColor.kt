/*
 * Sets the navigation bar's icon appearance, contrast enforcement and color on the window of the
 * Activity hosting the view; a view whose context is not an Activity makes the cast throw. The
 * requested color is used as given, unless dark icons were asked for and the controller reports
 * they did not take effect. In that case the resolver maps the color first.
 */
package app.lifecycle.ui

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat as InsetsControllerCompat

class SetNavigationBarColor(
    private val `$view`: View,
    private val `$useDarkIcons`: Boolean,
    private val `$lightIcons`: Boolean,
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
        insetsControllerCompat.isAppearanceLightNavigationBars = this.`$useDarkIcons`
        // isNavigationBarContrastEnforced exists only from API 29, so older devices skip this
        // step.
        if (Build.VERSION.SDK_INT >= 29 && window != null) {
            window.isNavigationBarContrastEnforced = this.`$lightIcons`
        }
        if (window != null) {
            var navBarColor: Long = this.`$color`
            // Dark icons were requested but could not be applied, so the color is adjusted instead.
            if (this.`$useDarkIcons` &&
                !insetsControllerCompat.isAppearanceLightNavigationBars
            ) {
                // The stored Long is rebuilt into a Color, passed through the resolver, and its
                // packed value is kept as the new color.
                navBarColor = this.`$simpleColorResolver`.invoke(Color(navBarColor.toULong())).value.toLong()
            }
            // toArgb turns the Compose color into the 32-bit ARGB int that the window expects.
            window.navigationBarColor = Color(navBarColor.toULong()).toArgb()
        }
    }
}

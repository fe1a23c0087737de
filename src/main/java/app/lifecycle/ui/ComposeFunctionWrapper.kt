/*
 * Holds a color, two flags, a color-mapping function and two integers, and on invoke renders one
 * of two surface composables from ButtonsKt with those values. The changedFlags argument of invoke
 * is not used. Instead, the stored `$$changed` has bit 1 set and goes through updateChangedFlags;
 * for example, a stored 6 becomes 7.
 */
package app.lifecycle.ui

import androidx.compose.runtime.Composer
import L0.r_2.f0 as updateChangedFlags
import androidx.compose.ui.graphics.Color

internal class ComposeFunctionWrapper(
    private val `$disabledBackgroundColor`: Long,
    private val `$surfaceShape`: Boolean,
    private val `$surfaceShadow`: Boolean,
    private val `$surfaceBorder`: (Color) -> Color,
    private val `$$changed`: Int,
    private val `$$default`: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {
    /**
     * Variant 0 calls PressableSurface and any other value calls ToggleSurfaceAnimated. `$$default` is passed
     * unchanged so omitted parameters keep their defaults.
     */
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        // Both calls take their parameters in the same order, so a parameter added to one
        // composable needs the matching change in both branches.
        when (this.variant) {
            0 -> ButtonsKt.PressableSurface(
                this.`$disabledBackgroundColor`,
                this.`$surfaceShape`,
                this.`$surfaceShadow`,
                this.`$surfaceBorder`,
                composer,
                updateChangedFlags(this.`$$changed` or 1),
                this.`$$default`
            )
            else -> ButtonsKt.ToggleSurfaceAnimated(
                this.`$disabledBackgroundColor`,
                this.`$surfaceShape`,
                this.`$surfaceShadow`,
                this.`$surfaceBorder`,
                composer,
                updateChangedFlags(this.`$$changed` or 1),
                this.`$$default`
            )
        }
    }
}

package app.lifecycle.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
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
     * Variant 0 calls Surface and any other value calls ElevatedSurface. `$$default` is passed
     * unchanged so omitted parameters keep their defaults.
     */
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        when (this.variant) {
            0 -> Surface(
                this.`$disabledBackgroundColor`,
                this.`$surfaceShape`,
                this.`$surfaceShadow`,
                this.`$surfaceBorder`,
                composer,
                updateChangedFlags(this.`$$changed` or 1),
                this.`$$default`
            )
            else -> ElevatedSurface(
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

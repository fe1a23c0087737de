/*
 * Renders a MapToggle with the stored visibility and click handler, sized from an Int converted
 * through the current density.
 */
package app.ride

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalDensity
import app.ride.ui.MapToggle

class SizedMapContent(
    private val visible: Boolean,
    private val onClick: (Boolean) -> Unit,
    private val sizeDp: Int,
) : (m0.q_2, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        scope: m0.q_2,
        composer: Composer,
        changed: Int
    ) {
        // toDp treats the Int as pixels, so 48 at density 2.0 gives 24.dp.
        val size = with(composer.consume(LocalDensity)) { sizeDp.toDp() }
        // The scope and changed arguments are not used, and changed is passed on as 0.
        MapToggle(
            isVisible = visible,
            onClick = onClick,
            sizeIn = size,
            screenPadding = null,
            isError = false,
            composer = composer,
            changed = 0
        )
    }
}

/*
 * Draws a banner inside a BoxScope as a three-argument composable body. It remembers an integer
 * state that starts at 1, converts it to Dp with the current density, and emits two sections.
 * ComposeLambda builds the first from label and the state, and PaymentMethodItem builds the second
 * from size, the converted Dp and caption.
 */
package app.ui.banner

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda
import app.payment.ui.ComposeLambda
import app.payment.ui.PaymentMethodItem

class BannerItem(
    @JvmField val label: String,
    @JvmField val size: Float,
    @JvmField val caption: String,
) : Lambda<Unit>(3), (BoxScope, Composer, Int) -> Unit {

    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // Inputs unchanged and the composer allows skipping: keep the previous content
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-113137928)
            // The state is kept in a replaceable group, so it survives recomposition and is
            // created only while the slot still holds Composer.Empty.
            var remembered = composer.rememberedValue()
            if (remembered == Composer.Empty) {
                remembered = mutableIntStateOf(1)
                composer.updateRememberedValue(remembered)
            }
            val state = remembered as MutableIntState
            composer.endReplaceableGroup()
            // Density is read on every composition, so the Dp follows density changes; the initial
            // value 1 means one pixel.
            val dp = with(composer.consume(LocalDensity)) { state.intValue.toDp() }
            // Both sections force left-to-right layout whatever the locale direction is.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                composableLambda(composer, -1523309714, true, ComposeLambda(13, label, state)),
                composer,
                48,
            )
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                composableLambda(composer, -1457742491, true, PaymentMethodItem(size, dp, caption, 1)),
                composer,
                48,
            )
        }
    }
}

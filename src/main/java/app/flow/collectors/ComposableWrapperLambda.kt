/*
 * Forwards a composable body to a wrapper chosen by branch when Compose calls it with a Composer
 * and changed bits. Branches 0 to 3, and any value above 6 or below 0, pass the content to a
 * wrapper composable along with the stored flags. Branches 4 to 6 instead read a content color
 * from a color local and provide it to the content through CompositionLocalProvider. The secondary
 * constructor fixes the branch at 3, so that content goes through ThemeWrapper.
 */
package app.flow.collectors

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import app.material.ColorSchemeLocal
import app.material.ColorTokens
import app.material.ContentColor
import app.ride.ui.ThemeContentKt
import app.ride.ui.RideOverlays
import app.theme.ThemeColors
import app.theme.ThemeColorsLocal
import app.theme.ThemeContentColor
import app.theme.ThemeWrapper
import app.ui2.ComposeWidgetsKt
import app.ui2.LinkSignupContent

/**
 * Wrapper lambda that forwards its content to the composable it was built with.
 */
class ComposableWrapperLambda(
    private val content: (Composer, Int) -> Any?,
    private val flags: Int,
    private val branch: Int,
) : Function2<Composer, Int, Unit> {

    constructor(content: ComposableLambda, flags: Int) : this(content, flags, 3)

    override fun invoke(composer: Composer, changed: Int) {
        when (branch) {
            0 -> {
                // The forwarding branches pass the stored flags with bit 1 set, normalized by
                // updateChangedFlags. They ignore the incoming changed value.
                ComposeWidgetsKt.ContentOverlay(
                    content as ComposableLambda,
                    composer,
                    updateChangedFlags(flags or 1)
                )
                return
            }

            1 -> {
                // This branch passes the content as stored, without the ComposableLambda cast the
                // other forwarding branches use.
                LinkSignupContent.invoke(
                    content,
                    composer,
                    updateChangedFlags(flags or 1)
                )
                return
            }

            2 -> {
                ThemeContentKt.invoke(
                    content as ComposableLambda,
                    composer,
                    updateChangedFlags(flags or 1)
                )
                return
            }

            3 -> {
                ThemeWrapper.invoke(
                    content as ComposableLambda,
                    composer,
                    updateChangedFlags(flags or 1)
                )
                return
            }

            4 -> {
                // The body runs unless the changed bits masked with 11 equal 2 while the composer
                // is skipping. In that case the whole group is skipped and the color is not read
                // again.
                if ((changed and 11) != 2 || !composer.skipping) {
                    val contentColor = ContentColor.local
                    val colorScheme = ColorSchemeLocal.local
                    // consume reads the ColorTokens currently provided through the scheme local,
                    // so the color follows whichever scheme is in scope.
                    val color = (composer.consume(colorScheme) as ColorTokens).contentColor()
                    // The provider's changed argument is the flags shifted right by 9, masked with
                    // 0x70, with 8 added. For flags 0x2000 the shift gives 0x10, so the result is
                    // 0x18.
                    CompositionLocalProvider(
                        arrayOf<ProvidedValue<*>>(contentColor.provides(color)),
                        content, composer, ((flags shr 9) and 0x70) or 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                if ((changed and 11) != 2 || !composer.skipping) {
                    val contentColor = ContentColor.local
                    val colorScheme = ColorSchemeLocal.local
                    val color = (composer.consume(colorScheme) as ColorTokens).contentColor()
                    // This is the same as branch 4 except that the flags are shifted by 15. Flags
                    // 0x80000 give 0x10, so the result is 0x18.
                    CompositionLocalProvider(
                        arrayOf<ProvidedValue<*>>(contentColor.provides(color)),
                        content, composer, ((flags shr 15) and 0x70) or 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                if ((changed and 11) != 2 || !composer.skipping) {
                    // This branch uses the theme's content color local and ThemeColors instead of
                    // the material locals, with the same shift by 15 as branch 5.
                    val contentColor = ThemeContentColor.local
                    val themeColors = ThemeColorsLocal.local
                    val color = (composer.consume(themeColors) as ThemeColors).contentColor
                    CompositionLocalProvider(
                        arrayOf<ProvidedValue<*>>(contentColor.provides(color)),
                        content, composer, ((flags shr 15) and 0x70) or 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Every branch value outside 0 to 6 lands here.
                RideOverlays.contentOverlay(
                    content as ComposableLambda,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
        }
    }
}

/*
 * Draws Compose content chosen by kind, and every kind is built around the same click block. Kind
 * 0 is an icon button with the shared icon content. Kind 1 is an icon button with the common
 * navigation icon. Any other kind draws a top app bar whose navigation slot holds a new kind 1
 * lambda, so the block becomes the action of the bar's navigation button. Every branch returns
 * Unit.
 */
package app.promocode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import common.CommonComposables
import composables.ComposableLambdas
import material.ColorLocals
import material.IconButtonComposables
import material.TopBarComposables

internal class ContentLambda(private val block: () -> Any?, private val kind: Int) : (Composer, Int) -> Any? {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int): Any? {
        // Each branch checks the skip condition first, so an unchanged call draws nothing.
        when (kind) {
            0 -> {
                val composer2 = composer
                // Nothing changed and the composer may skip this group.
                if ((changed and 0x0000000B) == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    val content = ComposableLambdaHolder.iconContent
                    // The block is passed in as the button's click action.
                    IconButtonComposables.iconButton(block, null, false, null, content, composer2, 24576, 14)
                }
                return Unit
            }
            1 -> {
                val composer2 = composer
                if ((changed and 0x0000000B) == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    val content = CommonComposables.navigationIconContent
                    IconButtonComposables.iconButton(block, null, false, null, content, composer2, 24576, 14)
                }
                return Unit
            }
            else -> {
                val composer2 = composer
                if ((changed and 0x0000000B) == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    val padding = 0f
                    // The bar's background comes from the colors local that the current
                    // composition provides.
                    val color = composer2.consume(ColorLocals.localColors).backgroundColor()
                    TopBarComposables.topAppBar(
                        CommonComposables.title,
                        null,
                        ComposableLambdas.create(composer2, -1411609844, ContentLambda(block, 1)),
                        null,
                        color,
                        0L,
                        padding,
                        composer2,
                        1573254,
                        42
                    )
                }
                return Unit
            }
        }
    }
}

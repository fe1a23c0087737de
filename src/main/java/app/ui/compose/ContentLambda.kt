/*
 * Captures the arguments of a button composable and replays the call with a given Composer. Kind 0
 * calls ActionButtons.actionButton and any other kind calls IconButtons.iconButton, both with the
 * same six stored values.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.components.ActionButtons
import app.ui.interaction.InteractionTracker
import app.ui.layout.ContentPadding
import kotlin.jvm.internal.Lambda

class ContentLambda(
    @JvmField val modifier: Function0<*>,
    @JvmField val content: Modifier,
    @JvmField val enabled: Boolean,
    @JvmField val padding: ContentPadding,
    @JvmField val elevation: InteractionTracker,
    @JvmField val block: ComposableLambda,
    @JvmField val flags: Int,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (this.kind) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The Int argument is cast and ignored; flags, with its lowest bit set (4 becomes
                // 5), goes through updateChangedFlags as the changed mask.
                ActionButtons.actionButton(
                    this.modifier,
                    this.content,
                    this.enabled,
                    this.padding,
                    this.elevation,
                    this.block,
                    composer,
                    updateChangedFlags(this.flags or 1)
                )
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Every non-zero kind shares this branch, so only 0 selects actionButton.
                IconButtons.iconButton(
                    this.modifier,
                    this.content,
                    this.enabled,
                    this.padding,
                    this.elevation,
                    this.block,
                    composer,
                    updateChangedFlags(this.flags or 1)
                )
                return Unit
            }
        }
    }
}

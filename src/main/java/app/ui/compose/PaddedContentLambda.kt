/*
 * Keeps the colours, enabled state and content of a tab and, when invoked with a Composer, calls
 * Tabs.tabTransition with them. flags gets its lowest bit set and goes through updateChangedFlags,
 * and the Int argument is ignored.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class PaddedContentLambda(
    @JvmField val color: Long,
    @JvmField val contentColor: Long,
    @JvmField val enabled: Boolean,
    @JvmField val content: ComposableLambda,
    @JvmField val flags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        Tabs.tabTransition(this.color, this.contentColor, this.enabled, this.content, composer, updateChangedFlags(this.flags or 1))
        return Unit
    }
}

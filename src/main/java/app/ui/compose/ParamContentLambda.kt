/*
 * Captures every argument of a Scaffolds.scaffold call and replays that call when invoked with a
 * Composer; the Int argument is cast to Number and then dropped.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import kotlin.jvm.internal.Lambda

class ParamContentLambda(
    @JvmField val modifier: Modifier,
    @JvmField val content: ScreenState,
    @JvmField val onClick: Function2<*, *, *>,
    @JvmField val onLongClick: Function2<*, *, *>,
    @JvmField val trailing: Function3<*, *, *, *>,
    @JvmField val leading: Function2<*, *, *>,
    @JvmField val tonalElevation: Int,
    @JvmField val enabled: Boolean,
    @JvmField val colors: Function3<*, *, *, *>,
    @JvmField val selected: Boolean,
    @JvmField val shape: Shape,
    @JvmField val elevation: Float,
    @JvmField val color: Long,
    @JvmField val contentColor: Long,
    @JvmField val borderColor: Long,
    @JvmField val disabledColor: Long,
    @JvmField val disabledContentColor: Long,
    @JvmField val block: ComposableLambda,
    @JvmField val flags: Int,
    @JvmField val changed: Int,
    @JvmField val extra: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * p1 must be a Composer and p2 a Number, or the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // flags, changed and extra are the three trailing masks of the call: flags gets its lowest
        // bit set before updateChangedFlags (8 becomes 9), changed goes through updateChangedFlags
        // as stored, and extra is passed as it is.
        Scaffolds.scaffold(
            this.modifier,
            this.content,
            this.onClick,
            this.onLongClick,
            this.trailing,
            this.leading,
            this.tonalElevation,
            this.enabled,
            this.colors,
            this.selected,
            this.shape,
            this.elevation,
            this.color,
            this.contentColor,
            this.borderColor,
            this.disabledColor,
            this.disabledContentColor,
            this.block,
            composer,
            updateChangedFlags(this.flags or 1),
            updateChangedFlags(this.changed),
            this.extra
        )
        return Unit
    }
}

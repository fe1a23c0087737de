package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Background and click modifiers under the shortened names the rebuilt code calls. */
object a_2 {
    /** Modifier.background(color, shape), the colour packed. */
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /**
     * Modifier.clickable(enabled, onClick) in its compiled form: bit 0 of [defaults] leaves
     * [enabled] to its default (true).
     */
    @JvmStatic
    fun f(defaults: Int, modifier: Modifier, onClick: Function0<*>, onClickLabel: String?, enabled: Boolean): Modifier =
        modifier.clickable(enabled = defaults and 1 != 0 || enabled, onClickLabel = onClickLabel) { onClick.invoke() }
}

package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

/** Layout modifiers under the shortened names the rebuilt code calls. */
object a_2 {
    /** Modifier.layoutId(layoutId). */
    @JvmStatic
    fun c(modifier: Modifier, layoutId: Any): Modifier = modifier.layoutId(layoutId)
}

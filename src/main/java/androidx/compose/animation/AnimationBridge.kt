package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** Animation composables under the shortened names the rebuilt code calls. */
object a_2 {
    /**
     * AnimatedVisibility(visible, modifier, enter, exit, label, content) in its compiled form: bit
     * n of [defaults] leaves parameter n to its default.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(
        visible: Boolean,
        modifier: Modifier?,
        enter: EnterTransition?,
        exit: ExitTransition?,
        label: String?,
        content: Function3<*, *, *, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val body: @Composable () -> Unit = {
            AnimatedVisibility(
                visible = visible,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                enter = if (given(2) && enter != null) enter else fadeIn() + expandIn(),
                exit = if (given(3) && exit != null) exit else shrinkOut() + fadeOut(),
                label = if (given(4) && label != null) label else "AnimatedVisibility",
            ) {
                (content as Function3<AnimatedVisibilityScope, Composer, Int, Unit>)(this, currentComposer, 0)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

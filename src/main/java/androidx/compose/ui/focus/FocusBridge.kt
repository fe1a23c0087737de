package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/** Focus modifiers under the shortened names the rebuilt code calls. */
object a_2 {
    /** Modifier.focusRequester(focusRequester). */
    @JvmStatic
    fun b(modifier: Modifier, focusRequester: FocusRequester): Modifier = modifier.focusRequester(focusRequester)

    /** Modifier.onFocusChanged(onFocusChanged). */
    @JvmStatic
    fun c(modifier: Modifier, onFocusChanged: Function1<FocusState, Unit>): Modifier = modifier.onFocusChanged(onFocusChanged)
}

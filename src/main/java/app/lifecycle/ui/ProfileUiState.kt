package app.lifecycle.ui

import androidx.compose.runtime.Composer
import L0.r_2.f0 as updateChangedFlags

/** The restart block of [ButtonsKt.ToggleSurface] (the status bar colour): composes it again with the captured arguments. */
class ProfileUiState(
    private val color: Long,
    private val darkIcons: Boolean,
    private val transform: Function1<*, *>?,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        ButtonsKt.ToggleSurface(color, darkIcons, transform, composer, updateChangedFlags(changed or 1), defaults)
    }
}

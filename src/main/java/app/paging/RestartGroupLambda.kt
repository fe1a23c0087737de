package app.paging

import androidx.compose.runtime.Composer
import L0.r_2.f0 as updateChangedFlags
import app.lifecycle.ui.ButtonsKt

/**
 * The restart block of the navigation-bar presets of ButtonsKt: composes the preset [kind] names
 * again with its captured flags (13 ScaledPressButton, 14 BouncePressButton, 15 DefaultPressButton).
 */
class RestartGroupLambda(private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        val flags = updateChangedFlags(changed or 1)
        when (kind) {
            13 -> ButtonsKt.ScaledPressButton(composer, flags)
            14 -> ButtonsKt.BouncePressButton(composer, flags)
            else -> ButtonsKt.DefaultPressButton(composer, flags)
        }
    }
}

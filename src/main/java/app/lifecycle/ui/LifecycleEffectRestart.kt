package app.lifecycle.ui

import androidx.compose.runtime.Composer
import L0.r_2.f0 as updateChangedFlags
import app.phoneconfirmation.PhoneConfirmationViewModel
import wg.j_2

/**
 * The restart block of ButtonsKt's lifecycle effects (the two variants of the merged ComposeWrapper
 * they were written with): 0 RunOnLifecycleEvent(flow, action), 1 CollectEvents(viewModel, onEvent).
 */
class LifecycleEffectRestart(
    private val first: Any?,
    private val second: Any?,
    private val changed: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        val flags = updateChangedFlags(changed or 1)
        when (variant) {
            0 -> ButtonsKt.RunOnLifecycleEvent(first as j_2<*>, second as () -> Any?, composer, flags)
            else -> ButtonsKt.CollectEvents(first as PhoneConfirmationViewModel, second as Function2<Any?, Any?, Any?>, composer, flags)
        }
    }
}

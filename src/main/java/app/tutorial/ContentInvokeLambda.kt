/*
 * Holds every argument of one TutorialScreens.TutorialStep call and replays that call when invoked
 * with a composer, returning Unit. onNext and onSkip are kept as plain Function1 fields and cast
 * back to ValueCallback at the call.
 */
package app.tutorial

import app.ride.ui.TutorialScreens
import app.ui.corporateaccount.ValueCallback
import kotlin.jvm.internal.Lambda

class ContentInvokeLambda(
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val isFirstStep: Boolean,
    @JvmField val canSkip: Boolean,
    @JvmField val steps: List<*>,
    @JvmField val buttonText: String,
    @JvmField val currentStep: Int,
    onNext: ValueCallback,
    @JvmField val totalSteps: Int,
    onSkip: ValueCallback,
    @JvmField val isLastStep: Boolean,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @JvmField
    val onNext: Function1<*, *> = onNext

    @JvmField
    val onSkip: Function1<*, *> = onSkip

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as L0.m_2
        // changed is passed with bit 1 set and defaults is passed unchanged, each through
        // L0.r_2.f0, as the last two arguments.
        val changedFlags = L0.r_2.f0(changed or 1)
        val defaultFlags = L0.r_2.f0(defaults)
        TutorialScreens.TutorialStep(
            title, subtitle, isFirstStep, canSkip, steps, buttonText, currentStep, onNext as ValueCallback,
            totalSteps, onSkip as ValueCallback, isLastStep, composer, changedFlags, defaultFlags
        )
        return Unit
    }
}

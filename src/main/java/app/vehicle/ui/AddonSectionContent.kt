/*
 * Composable body for an add-on section. When compact is true it draws a field section, otherwise
 * an email field. It then adds two animated blocks whose visibility depends on the onboarding
 * step. The captured constructor values go straight into these calls, and invoke receives the
 * Composer and the changed flags as its two arguments.
 */
package app.vehicle.ui

import app.content.AddonContentSlot
import app.dispatch.AppViewModel
import app.dispatch.HomeUiState
import app.functional.BinaryFunction
import app.functional.NullaryFunction
import app.onboarding.OnboardingStep
import app.ui2.EmailVerificationScreens
import app.ui2.FieldSectionComposables
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Lambda

class AddonSectionContent(
    private val compact: Boolean,
    private val step: OnboardingStep,
    private val editable: Boolean,
    private val fieldState: AppViewModel,
    private val modifier: FocusRequester,
    private val onAction: HomeUiState,
    private val labelModifier: FocusRequester,
    private val pendingAddon: AddonContentSlot?,
    private val forceShow: Boolean,
    private val onClick: NullaryFunction,
    private val readOnly: Boolean,
    private val actionState: HomeUiState,
    private val contentModifier: FocusRequester,
) : Lambda<Any>(2), BinaryFunction {
    override fun invoke(p1: Any, p2: Any): Any {
        val composer = p1 as Composer
        // When the flags report no change and the composer can skip, the whole body is skipped and
        // the previous output is kept; otherwise every call below runs.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val inputting = OnboardingStep.InputtingRemainingFields
            val m = step
            if (compact) {
                composer.startReplaceableGroup(1641984737)
                // The step decides the number passed on: 6 while inputting the remaining fields, 7
                // for any other step.
                val i = if (m == inputting) 6 else 7
                FieldSectionComposables.FieldSection(editable, fieldState, null, null, false, true, modifier, AddonSectionSingletons.compactFieldLabel, i, composer, 12779584, 28)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1641985243)
                val i = if (m == inputting) 6 else 7
                EmailVerificationScreens.EmailField(editable, onAction, m, i, labelModifier, false, AddonSectionSingletons.fieldLabel, composer, 1572928, 32)
                composer.endReplaceableGroup()
            }
            // Both blocks stay in the composition on every pass and only animate in or out; the
            // add-on slot shows only outside the remaining-fields step and only when pendingAddon
            // is non-null.
            AnimatedVisibility(m != inputting && pendingAddon != null, null, null, null, null, composableLambda(composer, 556915907, true, AddonSlot(pendingAddon, 0)), composer, 196608, 30)
            // With forceShow false, a step other than InputtingRemainingFields and no pending
            // add-on, neither block is visible.
            AnimatedVisibility(forceShow || m == inputting, null, null, null, null, composableLambda(composer, -333430484, true, ScheduleSelection(onClick, compact, editable, onAction, m, readOnly, labelModifier, fieldState, modifier, actionState, contentModifier, pendingAddon)), composer, 196608, 30)
        }
        return Unit
    }
}

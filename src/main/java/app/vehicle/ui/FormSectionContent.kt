/*
 * Wraps one of two composable calls, FormSectionComposables.FormSection or
 * EmailVerificationScreens.EmailVerificationForm, as a two-argument lambda that receives the
 * Composer. Each constructor fixes caseIndex and stores the same set of values, so invoke can
 * forward them in the parameter order of its target. The two constructors differ in argument order
 * and in the type of modifier, which is why that field is typed Any.
 */
package app.vehicle.ui

import app.content.AddonContentSlot
import app.dispatch.AppViewModel
import app.dispatch.HomeUiState
import app.functional.BinaryFunction
import app.multiplex.ErrorSink
import app.onboarding.OnboardingStep
import app.ui2.EmailVerificationScreens
import app.ui2.FormSectionComposables
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Lambda

class FormSectionContent : Lambda<Any>, BinaryFunction {
    private val actionState: HomeUiState
    private val addonCallback: AddonContentSlot?
    // Selects which of the two bodies in invoke runs
    private val caseIndex: Int
    private val changedFlags: Int
    private val enabled: Boolean
    private val editable: Boolean
    private val readOnly: Boolean
    private val fieldState: AppViewModel
    private val labelState: HomeUiState
    /**
     * Holds a FocusRequester when caseIndex is 0 and a Modifier when it is 1; invoke casts it back
     * to match, so this pairing with caseIndex must be kept.
     */
    private val modifier: Any
    private val step: OnboardingStep
    private val scope: ErrorSink

    /**
     * Builds the FormSection variant: caseIndex becomes 0 and the focus requester is stored as
     * modifier.
     */
    constructor(
        enabled: Boolean,
        editable: Boolean,
        step: OnboardingStep,
        readOnly: Boolean,
        addonCallback: AddonContentSlot?,
        scope: ErrorSink,
        labelState: HomeUiState,
        fieldState: AppViewModel,
        actionState: HomeUiState,
        modifier: FocusRequester,
        changedFlags: Int
    ) : super(2) {
        caseIndex = 0
        this.enabled = enabled
        this.editable = editable
        this.step = step
        this.readOnly = readOnly
        this.addonCallback = addonCallback
        this.scope = scope
        this.labelState = labelState
        this.fieldState = fieldState
        this.actionState = actionState
        this.modifier = modifier
        this.changedFlags = changedFlags
    }

    /**
     * Builds the EmailVerificationForm variant: caseIndex becomes 1 and a plain Modifier is stored
     * as modifier.
     */
    constructor(
        scope: ErrorSink,
        labelState: HomeUiState,
        fieldState: AppViewModel,
        actionState: HomeUiState,
        enabled: Boolean,
        step: OnboardingStep,
        editable: Boolean,
        readOnly: Boolean,
        addonCallback: AddonContentSlot?,
        modifier: Modifier,
        changedFlags: Int
    ) : super(2) {
        caseIndex = 1
        this.scope = scope
        this.labelState = labelState
        this.fieldState = fieldState
        this.actionState = actionState
        this.enabled = enabled
        this.step = step
        this.editable = editable
        this.readOnly = readOnly
        this.addonCallback = addonCallback
        this.modifier = modifier
        this.changedFlags = changedFlags
    }

    override fun invoke(p1: Any, p2: Any): Any {
        // Any caseIndex other than 0 takes the else branch, so the second constructor's value of 1
        // reaches the email verification form.
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                // Bit 0 is set on the stored flags before updateChangedFlags; p2 is never read in
                // either branch.
                val condUpdates = updateChangedFlags(changedFlags or 1)
                FormSectionComposables.FormSection(
                    enabled, editable, step, readOnly,
                    addonCallback, scope, labelState, fieldState,
                    actionState, modifier as FocusRequester, composer, condUpdates,
                )
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                // Same flag handling as the first branch; only the target call and the cast of
                // modifier differ.
                val condUpdates = updateChangedFlags(changedFlags or 1)
                EmailVerificationScreens.EmailVerificationForm(
                    scope, labelState, fieldState, actionState,
                    enabled, step, editable, readOnly,
                    addonCallback, modifier as Modifier, composer, condUpdates,
                )
                return Unit
            }
        }
    }
}

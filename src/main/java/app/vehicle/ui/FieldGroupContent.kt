/*
 * Stores every argument of FieldGroupComposables.FieldGroup so the call can be replayed as a
 * two-argument lambda that receives the Composer.
 */
package app.vehicle.ui

import app.content.AddonContentSlot
import app.dispatch.AppViewModel
import app.dispatch.HomeUiState
import app.functional.BinaryFunction
import app.functional.NullaryFunction
import app.onboarding.OnboardingStep
import app.ui2.FieldGroupComposables
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Lambda

class FieldGroupContent(
    private val count: Int?,
    private val valueState: HomeUiState,
    private val labelState: AppViewModel,
    private val hintState: HomeUiState,
    private val step: OnboardingStep,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val required: Boolean,
    private val addon: AddonContentSlot?,
    private val expanded: Boolean,
    private val onClick: NullaryFunction,
    private val rootModifier: Modifier?,
    private val titleModifier: FocusRequester?,
    private val fieldModifier: FocusRequester?,
    private val trailingModifier: FocusRequester?,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val defaultFlags: Int,
) : Lambda<Any>(2), BinaryFunction {
    /**
     * Only p1 is used, as the Composer; p2 is ignored and the stored flags are used instead.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        // Bit 0 is set on the first flag word before it goes through updateChangedFlags; the
        // second word passes through unchanged, and defaultFlags is forwarded as stored.
        val flags = updateChangedFlags(changedFlags or 1)
        val flags2 = updateChangedFlags(changedFlags2)
        FieldGroupComposables.FieldGroup(count, valueState, labelState, hintState, step, enabled, visible, required, addon, expanded, onClick, rootModifier, titleModifier, fieldModifier, trailingModifier, p1 as Composer, flags, flags2, defaultFlags)
        return Unit
    }
}

/*
 * Wraps one of twelve composable calls as a two-argument lambda, with the call chosen by an
 * integer branch fixed at construction. The constructors only reorder their arguments into the
 * shared fields branch, isEnabled, changedFlags, first and second. invoke then casts first and
 * second to the types the chosen composable expects and calls it with the composer taken from p1.
 * Each call gets changedFlags with its lowest bit set, passed through
 * ComposeOps.mergeChangedFlags, and invoke returns UnitValue.INSTANCE afterwards; p2 is never
 * read.
 */
package app.ride.flow

import ui.dropdown.SelectionCallbacks
import app.camera.compose.CorporateAccountKt
import app.camera.compose.PaymentSheetKt
import app.compose.input.InputHandler
import app.compose.runtime.ComposeOps
import app.compose.runtime.ComposerApi
import app.compose.ui.UiModifier
import app.core.UnitValue
import app.corporate.CorporateAccountViewModel
import app.dropdown.DropdownState
import app.dropdown.ProgramItem
import app.dropdown.ProgramListKt
import app.feedback.FeedbackViewModel
import app.feedback.events.FeedbackHandler
import app.functional.BinaryFunction
import app.functional.NullaryFunction
import app.options.PaymentsOptionsViewModel
import app.payments.viewmodel.PaymentsViewModel
import app.ride.ui.FeedbackKt
import app.ride.ui.HeaderKt
import app.sheet.SheetState
import app.sheet.actions.CloseSheetHandler
import app.sheet.model.PaymentSheetViewModel
import app.support.StringProvider
import app.ui2.InputDialogKt
import app.ui2.InputFieldKt
import app.ui2.LabelKt
import app.ui2.OptionsKt
import app.ui2.SelectionRowKt
import app.ui2.SubscriptionKt
import app.ui2.ToggleKt
import kotlin.jvm.internal.Lambda
import tormevan.rider.data.subscription.Subscription

/**
 * first and second are untyped and their meaning depends on branch; a pairing the when below does
 * not expect fails with a ClassCastException only when invoke runs, not at construction.
 */
internal class DialogLambda private constructor(
    private val branch: Int,
    private val isEnabled: Boolean,
    private val changedFlags: Int,
    private val first: Any?,
    private val second: Any?,
) : Lambda<Any?>(2), BinaryFunction {

    /**
     * The three general constructors differ only in where the Boolean sits among the parameters;
     * all of them store first, second and branch unchanged, so callers pick whichever matches
     * their argument order.
     */
    constructor(first: Any?, second: Any?, isEnabled: Boolean, changedFlags: Int, branch: Int) :
        this(branch, isEnabled, changedFlags, first, second)

    constructor(first: Any?, isEnabled: Boolean, second: Any?, changedFlags: Int, branch: Int) :
        this(branch, isEnabled, changedFlags, first, second)

    /**
     * Fixed to branch 9: text is stored as first and viewModel as second, which is the order
     * branch 9 reads them back in before calling Options with the view model ahead of the text.
     */
    constructor(isEnabled: Boolean, viewModel: PaymentsOptionsViewModel, text: String, changedFlags: Int) :
        this(9, isEnabled, changedFlags, text, viewModel)

    constructor(isEnabled: Boolean, first: Any?, second: Any?, changedFlags: Int, branch: Int) :
        this(branch, isEnabled, changedFlags, first, second)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerApi
        // The lowest bit is set before merging, e.g. changedFlags 6 becomes 7 and changedFlags 7
        // stays 7; the same updated value goes to whichever branch runs.
        val updated = ComposeOps.mergeChangedFlags(changedFlags or 1)
        when (branch) {
            0 -> {
                SelectionRowKt.SelectionLabel(
                    first as String,
                    second as String,
                    isEnabled,
                    composer,
                    updated,
                )
            }
            1 -> {
                val r = second as StringProvider
                SubscriptionKt.SubscriptionCard(
                    first as Subscription,
                    isEnabled,
                    r,
                    composer,
                    updated,
                )
            }
            2 -> {
                InputFieldKt.InputButton(
                    first as UiModifier,
                    second as SelectionCallbacks,
                    isEnabled,
                    composer,
                    updated,
                )
            }
            3 -> {
                InputDialogKt.InputDialog(
                    isEnabled,
                    first as PaymentsViewModel,
                    second as InputHandler,
                    composer,
                    updated,
                )
            }
            4 -> {
                val r = second as NullaryFunction
                HeaderKt.Header(
                    first as StringProvider,
                    isEnabled,
                    r,
                    composer,
                    updated,
                )
            }
            5 -> {
                CorporateAccountKt.CorporateAccount(
                    isEnabled,
                    first as CorporateAccountViewModel,
                    second as DropdownState,
                    composer,
                    updated,
                )
            }
            6 -> {
                LabelKt.Label(
                    first as String,
                    second as UiModifier,
                    isEnabled,
                    composer,
                    updated,
                )
            }
            7 -> {
                // The cast checks only that second is a Function1; its parameter and result types
                // are erased at runtime and are not checked here.
                val r = second as Function1<*, *>
                ProgramListKt.ProgramRow(
                    first as ProgramItem,
                    isEnabled,
                    r,
                    composer,
                    updated,
                )
            }
            8 -> {
                ToggleKt.Toggle(
                    isEnabled,
                    first as CloseSheetHandler,
                    second as PaymentSheetViewModel,
                    composer,
                    updated,
                )
            }
            9 -> {
                OptionsKt.Options(
                    isEnabled,
                    second as PaymentsOptionsViewModel,
                    first as String,
                    composer,
                    updated,
                )
            }
            10 -> {
                FeedbackKt.FeedbackForm(
                    isEnabled,
                    first as FeedbackViewModel,
                    second as FeedbackHandler,
                    composer,
                    updated,
                )
            }
            else -> {
                // Every branch value other than 0 to 10, including negatives, lands here, so an
                // unexpected branch number calls PaymentSheet and casts first to SheetState.
                val r = second as Function1<*, *>
                PaymentSheetKt.PaymentSheet(
                    first as SheetState,
                    r,
                    isEnabled,
                    composer,
                    updated,
                )
            }
        }
        return UnitValue.INSTANCE
    }
}

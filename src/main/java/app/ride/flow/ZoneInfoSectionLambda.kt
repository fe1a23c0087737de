/*
 * Both constructors share one set of slots. The list or form state goes into items and the two
 * flag words into changedFlags and changedFlags2. The remaining arguments fill captured1 to
 * captured10, in an order that differs between the kinds. invoke casts each slot back and calls
 * the composable with its parameters in their own order, passing along the composer it receives.
 */
package app.ride.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.form.actions.FormSubmitAction
import app.form.input.FormInputCallback
import app.form.screens.FormScreens
import app.form.state.FormState
import app.payment.list.PaymentListConfig
import app.payment.options.PaymentOptions
import app.payments2.PaymentContextHolder
import app.text.TextChangeHandler
import app.ui2.PaymentMethodScreens
import kotlin.jvm.internal.Lambda

/**
 * Update-scope lambda that re-invokes the payment method list ([kind] 0) or the form content
 * ([kind] 1) with the captured arguments.
 */
class ZoneInfoSectionLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Boolean,
    @JvmField val captured5: Function0<*>,
    @JvmField val captured6: Function0<*>,
    @JvmField val captured7: Function1<*, *>,
    @JvmField val captured8: Function1<*, *>,
    @JvmField val captured9: Any?,
    @JvmField val captured10: Any?,
    @JvmField val changedFlags: Int,
    @JvmField val changedFlags2: Int,
    @JvmField val items: Any?,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * In kind 0, every argument after the list fills captured1 to captured10 in parameter order,
     * and the list itself goes to items.
     */
    constructor(
        list: ArrayList<*>,
        contextHolder: PaymentContextHolder,
        flowState: FlowState,
        options: PaymentOptions,
        enabled: Boolean,
        primaryAction: FlowAction,
        secondaryAction: FlowAction,
        selectCallback: ProfileUiState,
        removeCallback: ProfileUiState,
        config: PaymentListConfig,
        modifier: Modifier,
        changed: Int,
        changed1: Int,
    ) : this(
        0, contextHolder, flowState, options, enabled, primaryAction, secondaryAction,
        selectCallback, removeCallback, config, modifier, changed, changed1, list
    )

    /**
     * Kind 1 puts the strings in captured1, captured2, captured3 and captured10, the actions and
     * handlers in captured5 to captured9, and formState in items, so the slots do not follow
     * parameter order.
     */
    constructor(
        formState: FormState,
        action: Function0<*>,
        callback: Function1<*, *>,
        textChangeHandler: TextChangeHandler,
        text1: String,
        submitAction: FormSubmitAction,
        text2: String,
        text3: String,
        inputCallback: FormInputCallback,
        enabled: Boolean,
        text4: String,
        changed: Int,
        changed1: Int,
    ) : this(
        1, text1, text2, text3, enabled, action, submitAction,
        callback, textChangeHandler, inputCallback, text4, changed, changed1, formState
    )

    override fun invoke(composer: Composer, changed: Int) {
        // Only the first saved word gets the low bit set before updateChangedFlags, and the
        // changed argument passed to invoke is not read.
        val f1 = updateChangedFlags(changedFlags or 0x1)
        val f2 = updateChangedFlags(changedFlags2)
        when (kind) {
            0 -> {
                // Because the slots are loosely typed, a slot holding the wrong type makes its
                // cast throw ClassCastException at this point.
                PaymentMethodScreens.PaymentMethodList(
                    items as ArrayList<*>,
                    captured1 as PaymentContextHolder,
                    captured2 as FlowState,
                    captured3 as PaymentOptions,
                    captured4,
                    captured5 as FlowAction,
                    captured6 as FlowAction,
                    captured7 as ProfileUiState,
                    captured8 as ProfileUiState,
                    captured9 as PaymentListConfig,
                    captured10 as Modifier,
                    composer, f1, f2
                )
            }
            else -> {
                // The form reads the slots in its own order, such as action from captured5,
                // callback from captured7, text1 from captured1 and submitAction from captured6.
                // This mirrors the kind 1 constructor.
                FormScreens.FormContent(
                    items as FormState,
                    captured5,
                    captured7,
                    captured8 as TextChangeHandler,
                    captured1 as String,
                    captured6 as FormSubmitAction,
                    captured2 as String,
                    captured3 as String,
                    captured9 as FormInputCallback,
                    captured4,
                    captured10 as String,
                    composer, f1, f2
                )
            }
        }
    }
}

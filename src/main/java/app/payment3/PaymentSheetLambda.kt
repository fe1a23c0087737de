/*
 * Wraps one call to PaymentMethodsContent as a plain (Composer, Int) -> Unit, holding every
 * argument that call needs. Each time it is invoked, the composer passed in is forwarded, and the
 * Int argument is not read. The two stored changed masks go through updateChangedFlags first, and
 * the first mask has bit 0 forced on.
 */
package app.payment3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.payment3.PaymentMethodsContent
import app.payments.PaymentSheetState
import tormevan.rider.data.payment.PaymentMethodsResponse

/**
 * The fields match PaymentMethodsContent's parameters in call order, and the last two fields are
 * the changed masks for that call.
 */
class PaymentSheetLambda(
    val sheetState: PaymentSheetState,
    val stateHolder: Function0<*>,
    val methodsResponse: PaymentMethodsResponse?,
    val onMethodSelected: Function1<*, *>,
    val onAddMethod: Function1<*, *>,
    val isLoading: List<*>,
    val isEnabled: Function1<*, *>,
    val textColor: Function<*>,
    val onBack: Function1<*, *>,
    val onPaymentAction: Function1<*, *>,
    val selectedId: Function0<*>,
    val defaultId: Function0<*>,
    val selectedMethod: String,
    val isDisabled: Boolean,
    val onDelete: Boolean,
    val onOptionSelected: Function1<*, *>,
    val isEditable: Boolean,
    val showDivider: Function0<*>,
    val onIconClick: SelectedPaymentMethod2?,
    val changedBits: Int,
    val defaultBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        obj: Composer,
        obj2: Int,
    ) {
        // Bit 0 is set before updateChangedFlags rewrites the mask: for example, a changedBits of
        // 0 is passed in as 1, and a changedBits of 6 is passed in as 7.
        val changed = updateChangedFlags(changedBits or 1)
        val changed1 = updateChangedFlags(defaultBits)
        PaymentMethodsContent(
            sheetState,
            stateHolder,
            methodsResponse,
            onMethodSelected,
            onAddMethod,
            isLoading,
            isEnabled,
            textColor,
            onBack,
            onPaymentAction,
            selectedId,
            defaultId,
            selectedMethod,
            isDisabled,
            onDelete,
            onOptionSelected,
            isEditable,
            showDivider,
            onIconClick,
            obj,
            changed,
            changed1,
        )
    }
}

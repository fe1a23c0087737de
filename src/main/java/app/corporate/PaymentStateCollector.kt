/*
 * Reacts to each Slot emitted by the view model. Slots without a visible payment form trigger a
 * reselection of the current or first available option. Form-showing slots clear the stored shown
 * and interacted form entries. Each slot is handled synchronously in a single step, so the body
 * never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.corporate

import app.ui.slots.ActionSlot
import app.ui.slots.CloseableSlot
import app.ui.slots.ContentSlot
import app.ui.slots.EmptySlot
import app.ui.slots.HiddenSlot
import app.ui.slots.IconSlot
import app.ui.slots.Slot
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import listutil.ListFunctions

class PaymentStateCollector(
    @JvmField val viewModel: CorporateViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Slot, Continuation<Any?>, Any?> {
    /**
     * The slot given to create, read back by invokeSuspend.
     */
    @JvmField var state: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val action = PaymentStateCollector(viewModel, completion as Continuation<Any?>)
        action.state = value
        @Suppress("UNCHECKED_CAST")
        return action as Continuation<Unit>
    }

    override fun invoke(slot: Slot, continuation: Continuation<Any?>): Any? {
        val action = create(slot, continuation) as PaymentStateCollector
        action.invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        val slot = state as Slot
        val viewModel = this.viewModel
        // HiddenSlot is compared by equality and the others by type; a slot outside both groups
        // leaves the view model unchanged.
        if (slot is EmptySlot || slot == HiddenSlot || slot is ActionSlot) {
            // Reselect the current option, falling back to the first available one.
            val selection = viewModel.currentSelection()
            var code: String? = null
            if (selection != null) {
                code = selection.code()
            }
            if (code == null) {
                // Example: with no current selection and options ["card", "bank"], "card" is
                // passed to select.
                code = ListFunctions.firstElement(viewModel.availableOptions.value as List<*>) as String?
            }
            viewModel.select(code)
        } else if (slot is CloseableSlot || slot is ContentSlot || slot is IconSlot) {
            // Writes null under both keys, erasing whatever was recorded for them.
            viewModel.formStateStore.put(null, "previously_shown_payment_form")
            viewModel.formStateStore.put(null, "previously_interacted_payment_form")
        }
        return Unit
    }
}

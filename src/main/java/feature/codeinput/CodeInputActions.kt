/*
 * Dispatches one-argument UI callbacks to a receiver fixed at construction, with kind choosing the
 * action. The actions are storing a typed code in a CodeInputViewModel, passing a chosen payment
 * method to a PaymentMethodPicker, setting a HostViewModel selection, handling card brand editor
 * events, or replacing the query text in a HostViewModel's query store. Both the argument and the
 * receiver are cast per kind, so they must match that kind's types.
 */
package feature.codeinput

import androidx.compose.runtime.snapshots.Snapshot
import cardbrand.BrandChanged
import cardbrand.BrandChoice
import cardbrand.BrandCleared
import cardbrand.BrandConfirmed
import cardbrand.BrandMenuClosed
import cardbrand.BrandMenuDismissed
import cardbrand.BrandMenuOpened
import cardbrand.BrandSelected
import cardbrand.CardBrandEditor
import cardbrand.CardBrandEvent
import cardbrand.DoneClicked
import cardbrand.SaveClicked
import host.HostViewModel
import kotlin.jvm.internal.i_2
import kotlinx.coroutines.launch
import paymentlist.PaymentMethodClosed
import paymentlist.PaymentMethodDismissed
import paymentlist.PaymentMethodEvent
import paymentlist.PaymentMethodSelected
import paymentpicker.PaymentMethodPicker
import payments.CardBrand
import payments.PaymentMethod
import query.Query
import selection.SelectionItem

/**
 * Bound method reference whose target is selected by [kind].
 */
class CodeInputActions(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : i_2(arity, flags, owner, receiver, name, signature), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val code = p1 as String
                val viewModel = receiver as CodeInputViewModel
                // Writing inside a mutable snapshot applies the new code atomically, so snapshot
                // readers such as the view model's code flow see it.
                Snapshot.withMutableSnapshot {
                    viewModel._code = code
                }
            }
            1 -> {
                val event = p1 as PaymentMethodEvent
                val picker = receiver as PaymentMethodPicker
                // Only a selection reaches the picker. Dismissing or closing the list does nothing
                // here.
                when (event) {
                    is PaymentMethodSelected -> picker.onPaymentMethodSelected(event.paymentMethod)
                    is PaymentMethodDismissed -> Unit
                    PaymentMethodClosed -> Unit
                }
            }
            2 -> {
                val item = p1 as SelectionItem
                (receiver as HostViewModel).selection.value = item
            }
            3 -> {
                val event = p1 as CardBrandEvent
                val editor = receiver as CardBrandEditor
                val isMenuExpanded = editor.isMenuExpanded
                if (event is BrandMenuOpened) {
                    isMenuExpanded.value = true
                } else if (event is BrandMenuClosed) {
                    isMenuExpanded.value = false
                    // Closing updates the expanded flag at once, and onMenuClosed runs later in a
                    // coroutine on the editor's scope.
                    editor.scope.launch { editor.onMenuClosed() }
                } else if (event is SaveClicked) {
                    val paymentMethod: PaymentMethod = editor.paymentMethod.value
                    val selectedBrand: BrandChoice = editor.selectedBrand.value
                    // Editing a brand needs a card, so any other payment method throws before a
                    // save can start.
                    val card = paymentMethod.card
                        ?: throw IllegalStateException("Payment method must be a card in order to be edited")
                    val originalBrand: CardBrand = CardBrand.fromCode(card.brandCode)
                    // Only save when the chosen brand differs from the card's current one
                    if (BrandChoice(originalBrand) != selectedBrand) {
                        editor.scope.launch { editor.updateBrand(selectedBrand) }
                    }
                } else if (event is DoneClicked) {
                    editor.onResult(BrandConfirmed(editor.selectedBrand.value.brand))
                } else if (event is BrandCleared) {
                    // Clearing reports a null brand but leaves selectedBrand as it was.
                    editor.onResult(BrandChanged(null))
                } else if (event is BrandSelected) {
                    val choice = event.choice
                    // The choice is stored before it is reported, so the state already holds it
                    // when onResult is called.
                    editor.selectedBrand.value = choice
                    editor.onResult(BrandChanged(choice.brand))
                } else if (event is BrandMenuDismissed) {
                    // Unlike BrandMenuClosed, dismissing only collapses the menu and does not call
                    // onMenuClosed.
                    isMenuExpanded.value = false
                }
            }
            else -> {
                val text = p1 as String
                val queryStore = (receiver as HostViewModel).queryStore
                // Only the text changes. Filter, sort and page are copied from the store's current
                // values.
                queryStore.update(Query(text, queryStore.filter, queryStore.sort, queryStore.page))
            }
        }
        // Every kind returns Unit.
        return Unit
    }
}

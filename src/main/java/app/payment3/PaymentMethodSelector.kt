/*
 * Composes one lazy-list item for a payment method. A removable method gets a saveable
 * swipe-to-dismiss state: a swipe away from Default passes the method to defaultId, and a launched
 * effect animates the state back to Default whenever isEnabled is true. Two remembered flags are
 * then derived: whether this row is the selection that is loading, and whether the row is enabled.
 * Both flags and the optional swipe spec go to SelectableListItem, whose content is a
 * PaymentMethodRowContent.
 */
package app.payment3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import app.ride.ui.SelectableListItem
import app.ride.ui.TextLabel
import app.swipe.SwipeToDismissSpec
import tormevan.rider.data.payment.PaymentMethod

/**
 * defaultId receives a method that is swiped away. value receives a tapped method. key is checked
 * for an in-progress suffix. paymentMethodCodeAvailable is the text shown behind a swiped row.
 */
@OptIn(ExperimentalMaterialApi::class)
class PaymentMethodSelector(
    val paymentMethod: PaymentMethod,
    val isEnabled: Boolean,
    val onItemSelected: SelectedPaymentMethod2?,
    val isLoading: Boolean,
    val key: String,
    val defaultId: (PaymentMethod) -> Unit,
    val paymentMethodCodeAvailable: String,
    val value: (PaymentMethod) -> Unit,
    val onDelete: Boolean
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        val composer = p2
        val initialValue = DismissValue.Default
        composer.startReplaceableGroup(2036486619)
        val method = paymentMethod
        val swipeSpec: SwipeToDismissSpec?
        if (method.removable) {
            // Returns true for every target, so each state change proceeds. Any move away from
            // Default, in either direction, also passes the method to defaultId.
            val confirmStateChange: (DismissValue) -> Boolean = { dismissValue ->
                if (dismissValue != DismissValue.Default) {
                    defaultId(method)
                }
                true
            }
            composer.startReplaceableGroup(-1753522702)
            val inputs = arrayOf<Any>()
            // Only the current DismissValue is saved. On restore, a new DismissState is built
            // around it with the same confirm callback, so a dismissed row comes back dismissed.
            val saver = Saver<DismissState, DismissValue>(
                save = { state -> state.currentValue },
                restore = { restored -> DismissState(restored, confirmStateChange) },
            )
            composer.startReplaceableGroup(96529381)
            // The remembered init factory is rebuilt when the initial value or the confirm
            // callback instance changes.
            val invalidInit = composer.changed(initialValue) or composer.changedInstance(confirmStateChange)
            var init = composer.rememberedValue()
            if (invalidInit || init === Composer.Empty) {
                init = { DismissState(initialValue, confirmStateChange) }
                composer.updateRememberedValue(init)
            }
            @Suppress("UNCHECKED_CAST")
            val initFactory = init as () -> DismissState
            composer.endReplaceableGroup()
            // The inputs are empty, so no key change resets the saved dismiss state.
            val dismissState = rememberSaveable(inputs, saver, null, initFactory, composer, 4) as DismissState
            composer.endReplaceableGroup()
            val enabled = isEnabled
            val effectKey: Boolean = enabled
            composer.startReplaceableGroup(2036487180)
            // The effect object is replaced when isEnabled or the dismiss state changes.
            // LaunchedEffect, keyed on enabled, restarts whenever enabled flips and animates the
            // row back to Default only while enabled is true.
            val invalidEffect = composer.changed(enabled) or composer.changed(dismissState)
            var effect = composer.rememberedValue()
            if (invalidEffect || effect === Composer.Empty) {
                effect = PaymentLoadCoroutine(enabled, dismissState)
                composer.updateRememberedValue(effect)
            }
            val resetEffect = effect as PaymentLoadCoroutine
            composer.endReplaceableGroup()
            LaunchedEffect(effectKey, resetEffect, composer)
            // This is the layer behind a swiped row and shows paymentMethodCodeAvailable. It skips
            // when its changed bits masked by 11 (bits 0, 1 and 3) equal 2 while the composer is
            // skipping.
            val background = { content: Composer, contentChanged: Int ->
                if ((contentChanged and 11) == 2 && content.skipping) {
                    content.skipToGroupEnd()
                } else {
                    TextLabel(
                        paymentMethodCodeAvailable, null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, null, null, content, 0, 0, 65534,
                    )
                }
            }
            swipeSpec = SwipeToDismissSpec(dismissState, composableLambda(composer, -519205816, background))
        } else {
            // A non-removable method gets a null swipe spec, and no dismiss state or effect is
            // created for it.
            swipeSpec = null
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(2036487775)
        val methodId = method.id
        val selected = onItemSelected
        // The flag is true only when this row's id matches the selection's id and that selection
        // is loading. It is recomputed only when the id or the selection changes.
        val invalidSelected = composer.changed(methodId) or composer.changed(selected)
        var selectedLoading = composer.rememberedValue()
        var itemEnabled = true
        if (invalidSelected || selectedLoading === Composer.Empty) {
            selectedLoading = methodId == selected?.id && selected!!.loading
            composer.updateRememberedValue(selectedLoading)
        }
        val isSelectedLoading = selectedLoading as Boolean
        composer.endReplaceableGroup()
        // loadingKey only serves as a change key for the enabled value, so a null selection and a
        // non-loading selection count as different keys.
        val loadingKey: Boolean? = selected?.loading
        composer.startReplaceableGroup(2036488022)
        val loading = isLoading
        // The row is disabled only while isLoading is true and either key ends with "-in-progress"
        // or a selection exists and is loading. For example, isLoading true with key
        // "a-in-progress" gives false, and isLoading false gives true.
        val invalidEnabled = composer.changed(loading) or composer.changed(loadingKey) or composer.changed(key)
        var enabledValue = composer.rememberedValue()
        if (invalidEnabled || enabledValue === Composer.Empty) {
            if (loading) {
                if (key.endsWith("-in-progress") || selected != null && selected.loading) {
                    itemEnabled = false
                }
            }
            enabledValue = itemEnabled
            composer.updateRememberedValue(enabledValue)
        }
        val isItemEnabled = enabledValue as Boolean
        composer.endReplaceableGroup()
        // A tap passes paymentMethod to value. The row content gets isSelectedLoading as its top
        // flag and isLoading as its bottom flag, so a selected row that is loading shows
        // ColumnHelper instead of an image or a selection box.
        SelectableListItem(
            { value(paymentMethod) },
            isItemEnabled,
            isSelectedLoading,
            swipeSpec,
            null,
            composableLambda(
                composer,
                -752311851,
                PaymentMethodRowContent(paymentMethod, isSelectedLoading, isLoading, onDelete, onItemSelected),
            ),
            composer,
            196608,
            16,
        )
    }
}

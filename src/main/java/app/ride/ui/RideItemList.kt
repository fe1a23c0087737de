/*
 * Turns a list of form elements into Compose widgets stacked in one full-width column, picking the
 * widget from each element's runtime type. A second entry point collects four flows into Compose
 * state and forwards their current values, so the list recomposes whenever any of the flows emits.
 * A small helper compares two indexes for equality.
 */
package app.ride.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import components.CheckboxUI
import components.DividerUI
import components.HeaderUI
import components.InfoTextUI
import components.InputFieldUI
import components.NoticeUI
import components.RideSectionUI
import components.ToggleUI
import form.FieldId
import form.FieldSection
import form.FormElement
import form.OfferElement
import form.TextFieldElement
import formui.FieldSectionUI
import formui.OfferUI
import formui.TextFieldUI
import kotlinx.coroutines.flow.StateFlow
import payment.CheckboxElement
import payment.DividerElement
import payment.EmptyElement
import payment.HeaderElement
import payment.InfoTextElement
import payment.InputFieldElement
import payment.NoticeElement
import payment.RideSectionElement
import payment.ToggleElement
import stateflows.DerivedStateFlow

@Composable
fun showRideItems(
    clicks: Set<FieldId>,
    isGroupRide: Boolean,
    itemList: List<FormElement>,
    callBack: FieldId?,
    modifier: Modifier,
) {
    Column(modifier = modifier.fillMaxWidth(1f)) {
        // Items are drawn in list order. Any element whose identifier is in clicks is skipped
        // entirely, so adding an id to that set hides the element.
        itemList.forEachIndexed { _, item ->
            if (!clicks.contains(item.identifier)) {
                // Most branches pass isGroupRide through to the widget. FieldSection starts with
                // both trailing counters at 0, TextFieldElement gets null or 0f for every optional
                // argument, and EmptyElement or any unmatched type draws nothing.
                when (item) {
                    is FieldSection ->
                        FieldSectionUI(isGroupRide, item, clicks, callBack, 0, 0)

                    is OfferElement ->
                        OfferUI(offer = item.offer, enabled = isGroupRide)

                    is InfoTextElement ->
                        InfoTextUI(item)

                    is CheckboxElement ->
                        CheckboxUI(isGroupRide, item)

                    is ToggleElement ->
                        ToggleUI(isGroupRide, item)

                    is HeaderElement ->
                        HeaderUI(item)

                    is DividerElement ->
                        DividerUI()

                    is NoticeElement ->
                        NoticeUI(item)

                    is RideSectionElement ->
                        RideSectionUI(isGroupRide, item.yourRide, clicks, callBack)

                    is InputFieldElement ->
                        InputFieldUI(isGroupRide, item, callBack)

                    is TextFieldElement ->
                        TextFieldUI(isGroupRide, item, null, null, null, 0f, 0f, null, null, null)

                    is EmptyElement ->
                        Unit

                    else ->
                        Unit
                }
            }
        }
    }
}

@Composable
fun showRideItemsState(
    clicks: DerivedStateFlow<Set<FieldId>>,
    isGroupRide: StateFlow<Boolean>,
    itemList: StateFlow<List<FormElement>>,
    callBack: DerivedStateFlow<FieldId?>,
    modifier: Modifier,
) {
    // collectAsState subscribes while this composable is in composition. Reading each .value below
    // ties recomposition to that flow.
    val clicksState = clicks.collectAsState()
    val isGroupRideState = isGroupRide.collectAsState()
    val itemListState = itemList.collectAsState()
    val callBackState = callBack.collectAsState()
    // The caller's modifier is forwarded here.
    showRideItems(
        clicksState.value,
        isGroupRideState.value,
        itemListState.value,
        callBackState.value,
        modifier,
    )
}

/**
 * Plain Int equality with no range checks, so negative or out-of-range indexes compare like any
 * other numbers.
 */
fun isSameIndex(first: Int, second: Int): Boolean {
    return first == second
}

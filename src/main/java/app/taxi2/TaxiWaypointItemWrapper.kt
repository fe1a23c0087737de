/*
 * Captures every argument of a waypoint row plus two flag integers. Its invoke matches (Composer,
 * Int) -> Unit, so it can be passed wherever a function of a composer and changed flags is
 * expected. Each call forwards the captured values to BorderModifiers.WaypointRow.
 */
package app.taxi2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import app.functional.StringProvider
import app.reorder.ReorderableListState
import app.ride.ui.BorderModifiers

/**
 * Calls the waypoint row composable again with its captured arguments when it is recomposed.
 */
class TaxiWaypointItemWrapper(
    val stringResolver: StringProvider,
    val coroutineScope: ReorderableListState,
    val item: PlaceListItem,
    val onTextChange: (TextFieldValue) -> Unit,
    val index: Int,
    val focusRequester: FocusRequester?,
    val onDelete: () -> Unit,
    val onFocus: () -> Unit,
    val focusedIndex: Int,
    val count: Int,
    val onRemoveRequest: () -> Unit,
    val changedBits: Int,
    val defaultBits: Int
) : (Composer, Int) -> Unit {
    /**
     * The changed argument is ignored in favour of the captured bits. The lowest bit of
     * changedBits is set before updateChangedFlags adjusts it, and the argument order must match
     * WaypointRow's parameters.
     */
    override fun invoke(composer: Composer, changed: Int) {
        BorderModifiers.WaypointRow(
            stringResolver,
            coroutineScope,
            item,
            onTextChange,
            index,
            focusRequester,
            onDelete,
            onFocus,
            focusedIndex,
            count,
            onRemoveRequest,
            composer,
            updateChangedFlags(changedBits or 1),
            updateChangedFlags(defaultBits)
        )
    }
}

/*
 * Turns a list of place items into lazy-list rows: each row gets the shared string provider, click
 * dispatcher, page size and threshold action, plus callbacks that pass the row's index to the
 * select, sort and max-showing actions.
 */
package app.taxi2

import androidx.compose.foundation.lazy.LazyListScope
import app.corporate.account.DispatchFunction
import app.dispatch.ViewModelActionAdapter
import app.ride.ui.PlaceRows
import app.strings.StringProvider
import app.ui.compose2.ClickDispatcher

/**
 * Implements a function of LazyListScope, so an instance can be passed directly as list content.
 */
class LazyItemsBuilder(
    private val items: List<PlaceListItem>,
    private val scope: StringProvider,
    private val dispatchClick: ClickDispatcher,
    private val onSelect: DispatchFunction,
    private val pageSize: Int,
    private val onItemNearLoadThreshold: DestinationNavAction,
    private val doSort: ViewModelActionAdapter,
    private val maxNumberShowing: ViewModelActionAdapter,
) : (LazyListScope) -> Unit {

    /**
     * Emits one row per item, keyed by the item's stable id, which stays the same while its text changes or it moves.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // All rows share one empty content type, so they are treated as one kind for reuse.
        lazyListScope.items(
            items.size,
            { items[it].id },
            { "" },
        ) { index: Int ->
            PlaceRows.PlaceRow(
                scope,
                dispatchClick,
                items[index],
                { value -> onSelect(index, value) },
                pageSize,
                null,
                onItemNearLoadThreshold,
                { doSort(index) },
                index,
                items.size,
                { maxNumberShowing(index) },
            )
        }
    }
}

package app.ui2

// LEFT OUT of the build: the first commit's app/ui2/SubscriptionScreen.kt held this list of not yet
// chosen items of a multi-choice drop-down; nothing calls it, and what it draws with
// (dropdown.SelectableItemsState, ui.dropdown.SelectionCallbacks, SelectableItemRow,
// designsystem.LocalDesignColors / LocalDesignDimens) is absent from the tree.

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import designsystem.LocalDesignColors
import designsystem.LocalDesignDimens
import dropdown.SelectableItemsState
import ui.dropdown.SelectionCallbacks

@Composable
fun filtered(
    showNotShowMoreButton: Boolean,
    items: SelectableItemsState,
    selectedIds: Set<String>,
    callbacks: SelectionCallbacks
) {
    // Items already in selectedIds are left out, so this list shows only unselected entries; it
    // recomposes whenever itemsFlow emits.
    val visibleItems = items.itemsFlow.collectAsState().value.filter { r -> !selectedIds.contains(r.id) }
    Column {
        visibleItems.forEachIndexed { index, p ->
            SelectableItemRow(showNotShowMoreButton, p, selectedIds = selectedIds, callbacks = callbacks)
            // Dividers go only between rows, so a list of n items gets n - 1 dividers and an empty
            // list gets none.
            if (index != visibleItems.lastIndex) {
                val dividerColor = LocalDesignColors.current.divider
                // The same gap dimension sets both the divider thickness and its horizontal inset.
                val thickness = LocalDesignDimens.current.gap
                Divider(
                    Modifier.padding(horizontal = LocalDesignDimens.current.gap),
                    color = dividerColor,
                    thickness = thickness
                )
            }
        }
    }
}

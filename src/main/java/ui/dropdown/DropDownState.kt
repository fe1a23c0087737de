package ui.dropdown

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The label of an item of a drop-down, by its index. */
fun interface DropDownLabels {
    fun labelAt(index: Int): String
}

/**
 * What a drop-down shows and where its choice goes: the [items] (labelled by [labels]), the
 * chosen index and the title. A tiny drop-down shows only the chosen label; a drop-down of one
 * item with [lockSingleItem] can not be opened.
 */
class DropDownState(
    val items: List<*>,
    val labels: DropDownLabels,
    val titleRes: StateFlow<Int?>,
    val isTiny: Boolean = false,
    val lockSingleItem: Boolean = false,
    initialIndex: Int = 0,
    private val onSelect: (Int) -> Unit = {},
) {
    private val selected = MutableStateFlow(initialIndex)

    /** The chosen index. */
    val selectedIndex: StateFlow<Int> = selected

    /** Chooses the item at [index] and reports it. */
    fun select(index: Int) {
        selected.value = index
        onSelect(index)
    }
}

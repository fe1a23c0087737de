package app.ui.dropdown

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.StateFlow

/** One choice of a form field, shown by its label. */
interface DropdownOption {
    @Composable
    fun label(): String
}

/**
 * A confirmation field of a payment form: whether it is ticked, the option whose message is shown
 * under it (null for none), its label, and where a tick goes.
 */
interface DropdownState {
    val checked: StateFlow<Boolean>
    val selected: StateFlow<DropdownOption?>

    fun onValueChange(checked: Boolean)

    @Composable
    fun label(): String
}

/*
 * Performs one of three actions chosen by mode. It either builds a Compose state holding the
 * selected place twice, or pops back to the where-to-go route with the slide flag set, or clears
 * submittedState.
 */
package app.taxi2

import app.navigation3.PopBackStackUpToCommand
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class WhereToGoNavigation(
    private val viewModel: WhereToGoViewModel,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                val place = viewModel.selectedPlace
                // structuralEqualityPolicy makes a later write of an equal list (by ==) count as
                // no change.
                mutableStateOf(
                    listOf(place, place),
                    structuralEqualityPolicy()
                )
            }
            1 -> {
                // Written before the pop, so the key SlideTransition checks is already present
                // when the transition runs.
                viewModel.dialogs.savedState("taxiWhereToGoRoute/{argumentPlaceholder}")
                    .set("slideHorizontallyKey", true)
                viewModel.dialogs.navigate(
                    PopBackStackUpToCommand(
                        route = "taxiWhereToGoRoute/{argumentPlaceholder}",
                        inclusive = true,
                        saveState = true
                    )
                )
                Unit
            }
            else -> {
                viewModel.submittedState.value = false
                Unit
            }
        }
    }
}

package app.taxi2

import app.navigation3.PopBackStackUpToCommand
import L0.P_2
import L0.r_2
import Vf.o_2

/**
 * Bundles three actions behind one lambda type, chosen by mode: 0 builds a value from the selected
 * place, 1 leaves the route, and any other value clears the submitted flag.
 */
class WhereToGoNavigation(
    private val viewModel: WhereToGoViewModel,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                val place = viewModel.selectedPlace
                r_2.R(
                    o_2.g(arrayOf(place, place)),
                    P_2.e
                )
            }
            1 -> {
                // The flag is set before the pop so that SlideTransition sees it and skips the
                // slide for this entry.
                viewModel.dialogs.a("taxiWhereToGoRoute/{argumentPlaceholder}")
                    .d(true, "slideHorizontallyKey")
                // Pops up to and including the route while saving its state, so it can be restored
                // later.
                viewModel.dialogs.b(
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

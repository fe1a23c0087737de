/*
 * Runs one of three actions chosen by branch. Branch 0 returns the text line that contains index.
 * The other branches build a cancel-taxi-ride command from index and send it through the owning
 * view model's navigator. Branch 1 and the remaining branch differ only in the view model type
 * that owner is cast to.
 */
package app.flow.collectors

import androidx.compose.ui.text.TextLayoutResult
import app.maps.ui.RideSearchSecondaryViewModel
import app.maps.ui.RideSearchViewModel
import app.ride.ui.RideSearchRouteKt
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideArgs

/**
 * Handler that either looks up a line for its index or dispatches a cancel-ride navigation.
 */
class RideGestureHandler(
    private val owner: Any,
    private val index: Int,
    private val branch: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (branch) {
            0 -> return ((owner as SelectableText).textLayout as TextLayoutResult).getLineForOffset(index)
            1 -> {
                val vm = owner as RideSearchSecondaryViewModel
                // index doubles as the value passed to CancelTaxiRideArgs.
                val command = RideSearchRouteKt.toCancelCommand(CancelTaxiRideArgs(index))
                vm.navigator.navigate(command)
                return Unit
            }

            else -> {
                val vm = owner as RideSearchViewModel
                val command = RideSearchRouteKt.toCancelCommand(
                    CancelTaxiRideArgs(index)
                )
                vm.navigator.navigate(command)
                return Unit
            }
        }
    }
}

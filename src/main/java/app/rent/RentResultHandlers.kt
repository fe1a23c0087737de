package app.rent

import app.functional.BinaryFunction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

// Handlers of the home route's results that ObserveNavigationResults subscribes the rental map to
// (each answers true: the result is taken), and the rider's session it follows.

/** EndRideNavigationResult: the rental car was returned, so the rental is over and the map starts over. */
class RentalEventHandler(private val viewModel: RentMapViewModel, completion: Continuation<*>?) : BinaryFunction {
    override fun invoke(result: Any?, continuation: Any?): Any {
        RentMapViewModel.resetSelection(viewModel)
        return true
    }
}

/** StartRideNavigationResultSuccess: the booked car was picked up; the current rental is loaded again. */
class RentalEventAction(private val viewModel: RentMapViewModel, completion: Continuation<*>?) : BinaryFunction {
    override fun invoke(result: Any?, continuation: Any?): Any {
        viewModel.locationUpdater.refresh()
        return true
    }
}

/** LocationRationaleNavigationResult: the rider answered the location question; the map goes to them. */
class ViewEventHandler(private val viewModel: RentMapViewModel, completion: Continuation<*>?) : BinaryFunction {
    override fun invoke(result: Any?, continuation: Any?): Any {
        viewModel.centerOnUserLocation()
        return true
    }
}

/**
 * Follows the rider's session: when their rental fleets change (joined or left a fleet, another
 * account), the rental zones and the current rental are loaded again.
 */
class CollectSessionContinuation(
    private val viewModel: RentMapViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.userRepository.userFlow
            .filterNotNull()
            .map { user -> user.rentalFleets.map { it.id } }
            .distinctUntilChanged()
            .drop(1)
            .collect {
                loadZones(viewModel.api)
                viewModel.locationUpdater.refresh()
            }
    }
}

/** The load job RestartJobEffect starts anew: the dates, zones and current rental again. */
class RestartLoadBlock(
    private val viewModel: RentMapViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ReloadTask(viewModel).invoke(scope)
}

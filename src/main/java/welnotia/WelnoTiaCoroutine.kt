/*
 * Suspending task that submits the rating from readRating and the view model's commentState for
 * args.rideId, then returns the repository's WelnoTiaResponse. The vehicleType check is an exact,
 * case-sensitive match, so "taxi" takes the vehicle path.
 */
package welnotia

import kotlinx.coroutines.withContext
import tormevan.app.ui.screens.welnotia.WelnoTiaArgs
import tormevan.rider.data.vehicle.WelnoTiaResponse

class WelnoTiaCoroutine(val viewModel: WelnoTiaViewModel) : suspend () -> WelnoTiaResponse {
    override suspend fun invoke(): WelnoTiaResponse {
        val vehicleType = viewModel.args.vehicleType
        // Taxi rides are rated through their own repository
        val isTaxi = vehicleType == "TAXI"
        val args: WelnoTiaArgs = viewModel.args
        if (isTaxi) {
            val rideId = args.rideId
            val rating = WelnoTiaViewModel.readRating(viewModel)
            val comment = viewModel.commentState
            val repository = viewModel.taxiRepository
            val dispatcher = repository.dispatcher
            // Both branches pass the same rating and comment and differ only in the repository.
            return withContext(dispatcher) { repository.api.welnoTia(rideId, rating, comment) }
        } else {
            val rideId = args.rideId
            val rating = WelnoTiaViewModel.readRating(viewModel)
            val comment = viewModel.commentState
            val repository = viewModel.vehicleRepository
            // No withContext wraps this call, so it starts in the caller's context, unlike the
            // taxi path, which switches to repository.dispatcher.
            return repository.rateRide(rideId, rating, comment)
        }
    }
}

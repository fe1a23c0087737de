package welnotia

import Uj.q_2
import Uj.r_2
import Yj.B_2
import app.cache3.j_2
import tormevan.app.ui.screens.welnotia.WelnoTiaArgs
import tormevan.rider.data.vehicle.WelnoTiaResponse
import wg.C0_2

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
            val requestBlock = q_2(repository, rideId, rating, comment, null)
            val resultBlock = r_2(repository, null)
            val dispatcher = repository.d
            // Both branches pass the same rating and comment and differ only in the repository and
            // its request and result blocks; the result is cast to WelnoTiaResponse, so any other
            // type throws ClassCastException.
            return C0_2.v(j_2(requestBlock, dispatcher, null, resultBlock, 20).i) as WelnoTiaResponse
        } else {
            val rideId = args.rideId
            val rating = WelnoTiaViewModel.readRating(viewModel)
            val comment = viewModel.commentState
            val repository = viewModel.vehicleRepository
            val requestBlock: B_2 = B_2(repository, rideId, rating, comment, null)
            val resultBlock = Yj.C_2(repository, null)
            val dispatcher = repository.d
            return C0_2.v(j_2(requestBlock, dispatcher, null, resultBlock, 20).i) as WelnoTiaResponse
        }
    }
}

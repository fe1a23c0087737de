package lornenor

import app.cache2.CancelRideLambda

/**
 * The cancel request of the taxi ride of [viewModel] (DELETE user/taxi/ride); the server refuses
 * it once the ride has started, and that error reaches the request holder.
 */
class CancelRideCall(private val viewModel: CancelTaxiRideViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        CancelRideLambda(viewModel.sessionStore, viewModel.args.rideId)()
        return Unit
    }
}
